/*
 * Switch table for GroupedChatsType that maps only UNREAD, to 1. Every other constant's ordinal
 * reads 0 and so matches no numbered case.
 */
package app.chats;

import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;

public abstract class GroupedChatsSwitchMaps {
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType;

    static {
        int[] iArr = new int[GroupedChatsType.values().length];
        try {
            iArr[GroupedChatsType.UNREAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType = iArr;
    }
}
