/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements:
 * SYNC_NEW_MESSAGES and SYNC_INBOX map to 1 and 2, and NORMAL and ATTACH_DIALOG map to 1 and 2.
 * Any unlisted constant keeps 0, and each NoSuchFieldError catch lets a table build even if a
 * constant is absent at run time.
 */
package app.chat.presenter;

import uk.co.lanridor.zaldemex.MimChangeEvent;

public abstract class ChangeEventSwitchMaps {

    public static final int[] $SwitchMap$uk$co$lanridor$zaldemex$MimChangeEvent$EventType = new int[MimChangeEvent.EventType.values().length];

    public static final int[] $SwitchMap$presenter$InputMode;

    static {
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChangeEvent$EventType[MimChangeEvent.EventType.SYNC_NEW_MESSAGES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChangeEvent$EventType[MimChangeEvent.EventType.SYNC_INBOX.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$presenter$InputMode = new int[InputMode.values().length];
        try {
            $SwitchMap$presenter$InputMode[InputMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$presenter$InputMode[InputMode.ATTACH_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
