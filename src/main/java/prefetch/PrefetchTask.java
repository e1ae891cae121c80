package prefetch;

/** Runs prefetch requests when the list has time. */
public interface PrefetchTask {
    void schedule(PrefetchRunnable request);
}
