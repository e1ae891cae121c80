/*
 * Sort choices, each carrying a fixed param string read through getParam, with CREATED as the
 * default.
 */
package app.options;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum SortOption {
    /**
     * The param strings are fixed. CREATED's starts with a minus sign, while LOCATION and NAME
     * list the same two fields in opposite order.
     */
    CREATED("-created_at"),
    LOCATION("subtitle,title"),
    NAME("title,subtitle");

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());
    public static final SortOptionCompanion Companion = new SortOptionCompanion();
    private final String param;

    SortOption(String param) {
        this.param = param;
    }

    public static final SortOption getDefault() {
        Companion.getClass();
        return CREATED;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getParam() {
        return this.param;
    }
}
