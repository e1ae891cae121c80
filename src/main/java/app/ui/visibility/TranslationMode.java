/*
 * Two display modes, original or translated. getEntries returns one shared EnumEntries built from
 * values() when the class loads.
 */
package app.ui.visibility;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
