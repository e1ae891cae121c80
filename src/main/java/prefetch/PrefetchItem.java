package prefetch;

/** An entry of a prefetch list. */
public interface PrefetchItem {
}
