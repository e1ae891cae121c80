package util;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
