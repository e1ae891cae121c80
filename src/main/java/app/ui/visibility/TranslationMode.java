package app.ui.visibility;

import app.enums.EnumEntryList;
import app.log.Logger2;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED;

    private static final EnumEntryList $ENTRIES = Logger2.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
