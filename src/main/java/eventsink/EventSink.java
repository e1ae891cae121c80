/*
 * An interface with one method: consume receives an Event handed to the sink.
 */
package eventsink;

import event.Event;

/** Takes events. */
public interface EventSink {
    void consume(Event event);
}
