package support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.log.Logger2;

/** Small shared helpers: a warning log line, and an enum's entries list. */
public final class Helpers {
    private Helpers() {
    }

    /** Logs the message at warning level under the tag. */
    public static void warn(String tag, String message) {
        Logger2.warn(tag, message);
    }

    /** The enum's constants (its values() array) as Kotlin's entries list. */
    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
