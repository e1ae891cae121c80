package player;

/** Hands a player's ad events on to an ads callback. */
public final class ListenerWrapper {
    public final AdsCallback callback;

    public ListenerWrapper(AdsCallback callback) {
        this.callback = callback;
    }

    public void onEvent(int eventId, Object data) {
        callback.onAdEvent(eventId, data);
    }
}
