package app.placeholder;

public final class EmptyPlaceholder extends ViewUtils {
    /**
     * Shared instance; this class declares no fields of its own.
     */
    public static final EmptyPlaceholder EMPTY = new EmptyPlaceholder();
}
