/*
 * Two visibility events, appear and disappear. getEntries returns one shared EnumEntries built
 * from values() at class load.
 */
package app.ui.visibility;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum ViewVisibility {
    VIEW_APPEAR,
    VIEW_DISAPPEAR;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
