package lazylayout;

import androidx.compose.runtime.State;

import prefetch.PrefetchState;

/**
 * A lazy list's prefetch side: the state of its last layout, the prefetch state, and whether its
 * prefetches go ahead of the others.
 */
public class ComposeNode {
    /** Holds the list's lazylist.LazyItemState. */
    public State<?> itemState;
    public PrefetchState prefetchState;
    public boolean prioritized;
}
