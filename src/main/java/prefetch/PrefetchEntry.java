package prefetch;

/** A queued prefetch request; kind 1 runs ahead of kind 0. */
public final class PrefetchEntry implements PrefetchItem {
    public final int kind;
    public final PrefetchRunnable runnable;

    public PrefetchEntry(int kind, PrefetchRunnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }
}
