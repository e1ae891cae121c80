package prefetch;

import androidx.compose.runtime.t0_2;

import lazyscope.ItemScope;

/** A lazy list's prefetch state: the composition its requests run in (null when none is attached). */
public class PrefetchState {
    public t0_2 composition;
    public ItemScope itemScope;
}
