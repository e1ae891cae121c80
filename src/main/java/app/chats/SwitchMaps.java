/*
 * Switch tables for ChatKind, Availability, GroupedChatsType, ChangeKind and ChatEventType. Each
 * table is an array indexed by ordinal that holds a case number, filled once when the class
 * initializes. A constant that is unlisted, or missing at runtime so that the caught
 * NoSuchFieldError skips it, keeps 0.
 */
package app.chats;

import conversations.ChatEventType;
import conversations.ChatKind;

import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;

public abstract class SwitchMaps {
    /**
     * Maps TEAM to 1, DIRECT to 2, FORUM to 3 and ADVICE to 4, the same as EnumSwitchMaps.
     */
    public static final int[] $SwitchMap$conversations$ChatKind;
    /**
     * Maps UNAVAILABLE to 1, ON_CALL to 2 and AVAILABLE to 3, which is the reverse of
     * EnumSwitchMaps' numbering.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$Availability;
    /**
     * Maps TEAM to 1, DIRECT to 2 and ADVICE to 3. UNREAD and FORUM read 0.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType;
    /**
     * Maps DIFF to 1 and FULL_RELOAD to 2. ChangeKind declares exactly these two constants, so
     * every slot is nonzero.
     */
    public static final int[] $SwitchMap$app$chats$ChangeKind;
    /**
     * Only CREATED maps to 1. Every other ChatEventType constant reads 0.
     */
    public static final int[] $SwitchMap$conversations$ChatEventType;

    static {
        int[] iArr = new int[ChatKind.values().length];
        try {
            iArr[ChatKind.TEAM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ChatKind.DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ChatKind.FORUM.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ChatKind.ADVICE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$conversations$ChatKind = iArr;
        int[] iArr2 = new int[Availability.values().length];
        try {
            iArr2[Availability.UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Availability.ON_CALL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Availability.AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$Availability = iArr2;
        int[] iArr3 = new int[GroupedChatsType.values().length];
        try {
            iArr3[GroupedChatsType.TEAM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[GroupedChatsType.DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[GroupedChatsType.ADVICE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType = iArr3;
        int[] iArr4 = new int[ChangeKind.values().length];
        try {
            iArr4[ChangeKind.DIFF.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[ChangeKind.FULL_RELOAD.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$chats$ChangeKind = iArr4;
        int[] iArr5 = new int[ChatEventType.values().length];
        try {
            iArr5[ChatEventType.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$conversations$ChatEventType = iArr5;
    }
}
