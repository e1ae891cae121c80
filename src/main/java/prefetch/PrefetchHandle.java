package prefetch;

/** What scheduling a prefetch returns: the queued request, or EmptyPrefetch. */
public interface PrefetchHandle {
}
