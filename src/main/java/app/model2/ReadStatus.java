package app.model2;

import entries.EnumEntries;
import enums.Enums;

public enum ReadStatus {
    READ,
    UNKNOWN;

    /**
     * Built once from values(); getEntries returns this same instance on every call.
     */
    private static final EnumEntries $ENTRIES = Enums.createEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
