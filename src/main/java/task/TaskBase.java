package task;

/**
 * The base of ThreadPoolHolder.
 */
public abstract class TaskBase {
}
