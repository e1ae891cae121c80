package events;

import app.ads.EventFlags;

/** Run for each listener once a round of events is sent, with the flags of the events in it. */
public interface FlaggedListenerEvent {
    void accept(Object listener, EventFlags flags);
}
