package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listener that drops a second click in the same frame; subclasses handle the
 * click in doClick.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
