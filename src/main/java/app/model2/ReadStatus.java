/*
 * Two read states. getEntries returns one EnumEntries, built once from values() through
 * Logger2.entriesOf.
 */
package app.model2;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum ReadStatus {
    READ,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
