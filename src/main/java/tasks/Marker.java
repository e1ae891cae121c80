package tasks;

/** Marks an event as handled, giving the task that completes with no value. */
public interface Marker {
    Task mapToEmpty(Object event);
}
