package util;

/** App-wide UI switches. */
public final class ImageFileHelper {
    private ImageFileHelper() {
    }

    /**
     * Whether a debounced checkbox may toggle now: cleared while one toggle is being handled, so
     * taps in quick succession count once.
     */
    public static boolean toggleAllowed = true;
}
