/*
 * getInstance creates one shared holder lazily, with double-checked locking on the class. The
 * volatile field lets other threads see the instance only once it is fully built. The shared
 * holder uses mode 0, so its lock field holds a mode-1 holder that owns a fixed pool of four
 * threads from PoolThreadFactory.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.TaskBase;

public final class ThreadPoolHolder extends TaskBase {
   public final Object lock;
   public ExecutorService executor;
   public static volatile ThreadPoolHolder instance;
   
   // Mode 1 builds the pool-backed holder; any other mode wraps one as its delegate.
   public ThreadPoolHolder(int mode) {
      super();
      if (mode == 1) {
         this.lock = new Object();
         this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
      } else {
         this.lock = new ThreadPoolHolder(1);
      }
   }

   public static ThreadPoolHolder getInstance() {
      if(instance != null) {
         return instance;
      }
      synchronized(ThreadPoolHolder.class) {
         if(instance == null) {
            instance = new ThreadPoolHolder(0);
         }
      }
      return instance;

   }


}
