/*
 * Abstract subclass of Scheduler that declares no members of its own.
 */
package app.collections;

public abstract class DefaultScheduler extends Scheduler {
}
