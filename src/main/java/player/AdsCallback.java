package player;

/** Told of ad events of a player (by event id). */
public interface AdsCallback {
    void onAdEvent(int eventId, Object data);
}
