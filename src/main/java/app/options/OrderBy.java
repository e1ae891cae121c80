/*
 * Two ordering choices, by name or by creation. NAME is returned as the default, and the constant
 * list is exposed through getEntries.
 */
package app.options;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum OrderBy {
    NAME,
    CREATED;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());
    public static final OrderByCompanion Companion = new OrderByCompanion();

    public static final OrderBy getDefault() {
        Companion.getClass();
        return NAME;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }
}
