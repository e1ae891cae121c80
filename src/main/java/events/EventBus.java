/*
 * A process-wide singleton that keeps only the last posted event; post replaces it while holding
 * INSTANCE's monitor.
 */
package events;

public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private Object lastEvent;

    private EventBus() {
    }

    public static EventBus instance() {
        return INSTANCE;
    }

    public static void post(final Object event) {
        synchronized (INSTANCE) {
            INSTANCE.lastEvent = event;
        }
    }
}
