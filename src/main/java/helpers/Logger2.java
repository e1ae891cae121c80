package helpers;

import entries.EntryList;

/** Renamed holder of Kotlin's enum helpers: enumEntries lists an enum's constants (EnumEntriesKt.enumEntries). */
public final class Logger2 {
    private Logger2() {
    }

    public static <E extends Enum<E>> EntryList enumEntries(E[] values) {
        return new EntryList(kotlin.enums.EnumEntriesKt.enumEntries(values));
    }
}
