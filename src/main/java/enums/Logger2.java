package enums;

import app.enums.EnumEntries;

/** Builds an enum's entries list from its values() array (Kotlin's enumEntries). */
public final class Logger2 {
    private Logger2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return new EnumEntries<>(kotlin.enums.EnumEntriesKt.enumEntries(values));
    }
}
