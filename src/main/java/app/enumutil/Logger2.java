package app.enumutil;

import app.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Builds an enum's entries list from its values(), as Kotlin's enumEntries does. */
public final class Logger2 {
    private Logger2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return new EnumEntries<>(EnumEntriesKt.enumEntries(values));
    }
}
