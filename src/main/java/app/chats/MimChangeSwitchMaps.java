/*
 * Switch tables built once at class initialization that map ordinals of MimChange.ObjectType,
 * MimChange.ChangeType and GroupedChatsType to case numbers. Slots for unlisted constants stay 0,
 * as do slots for listed constants missing at runtime, because each NoSuchFieldError is caught.
 */
package app.chats;

import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;
import uk.co.lanridor.zaldemex.MimChange;

public abstract class MimChangeSwitchMaps {
    /**
     * The field name says ChangeTarget, but the table is filled from MimChange.ObjectType, mapping
     * CONVERSATION to 1 and MESSAGE to 2.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeTarget;
    /**
     * Maps INSERT to 1, DELETE to 2 and UPDATE to 3.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType;
    /**
     * Maps UNREAD to 1, TEAM to 2, DIRECT to 3 and ADVICE to 4. FORUM is not listed and reads 0.
     * These numbers differ from EnumSwitchMaps, where DIRECT is 4.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType;

    static {
        int[] iArr = new int[MimChange.ObjectType.values().length];
        try {
            iArr[MimChange.ObjectType.CONVERSATION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MimChange.ObjectType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeTarget = iArr;
        int[] iArr2 = new int[MimChange.ChangeType.values().length];
        try {
            iArr2[MimChange.ChangeType.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[MimChange.ChangeType.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[MimChange.ChangeType.UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType = iArr2;
        int[] iArr3 = new int[GroupedChatsType.values().length];
        try {
            iArr3[GroupedChatsType.UNREAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[GroupedChatsType.TEAM.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[GroupedChatsType.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[GroupedChatsType.ADVICE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType = iArr3;
    }
}
