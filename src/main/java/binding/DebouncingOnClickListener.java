package binding;

/**
 * Renamed name of ButterKnife's DebouncingOnClickListener (one click per frame; subclasses act
 * in doClick).
 */
public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
