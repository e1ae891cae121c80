package prefetch;

/** The handle of a prefetch that was not scheduled (no composition attached). */
public final class EmptyPrefetch implements PrefetchHandle {
    public static final EmptyPrefetch INSTANCE = new EmptyPrefetch();

    private EmptyPrefetch() {
    }
}
