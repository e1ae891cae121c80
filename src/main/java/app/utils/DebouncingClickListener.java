package app.utils;

/**
 * A click listener that ignores a second click posted before the first one is handled
 * (Butter Knife's DebouncingOnClickListener); subclasses handle the click in doClick.
 */
public abstract class DebouncingClickListener extends butterknife.internal.DebouncingOnClickListener {
}
