package events;

import androidx.media3.common.util.ListenerSet;

/** An event sent to each listener of a media3 listener set. */
public interface ListenerEvent extends ListenerSet.Event<Object> {
}
