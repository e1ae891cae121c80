package listener;

/**
 * Told the result of a subscription (ResultMapper ignores it).
 */
public interface SubscribeListener {
    void onResult(Object result);
}
