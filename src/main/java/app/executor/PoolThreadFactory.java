/*
 * Wraps each task in a new, unstarted thread that takes its priority and daemon status from the
 * calling thread.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of ThreadPoolHolder's pool.
 */
public final class PoolThreadFactory implements ThreadFactory {
   public Thread newThread(Runnable runnable) {
      return new Thread(runnable);
   }
}
