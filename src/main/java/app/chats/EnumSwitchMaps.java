/*
 * Lookup tables that turn an enum constant's ordinal into a small case number, used to switch over
 * Availability, GroupedChatsType, ChatKind and HomeDestination. Each array is sized to its enum's
 * value count at runtime and filled once in the static initializer. A slot left unassigned reads
 * 0. Each assignment catches NoSuchFieldError, so a constant missing at runtime leaves its slot at
 * 0 and class initialization still succeeds.
 */
package app.chats;

import conversations.ChatKind;

import navigation.HomeDestination;

import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;

public abstract class EnumSwitchMaps {
    /**
     * Maps AVAILABLE to 1, ON_CALL to 2 and UNAVAILABLE to 3. SwitchMaps numbers the same
     * constants in reverse, so a switch must read the table from the class it was written against.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$Availability;
    /**
     * Maps UNREAD to 1, TEAM to 2, FORUM to 3, DIRECT to 4 and ADVICE to 5. Other classes here
     * give DIRECT and ADVICE different numbers.
     */
    public static final int[] $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType;
    /**
     * Maps TEAM to 1, DIRECT to 2, FORUM to 3 and ADVICE to 4, the same numbering SwitchMaps uses.
     */
    public static final int[] $SwitchMap$conversations$ChatKind;
    /**
     * Maps eight destinations, PAGER through PATIENTS, to 1 through 8 in the order assigned below.
     */
    public static final int[] $SwitchMap$navigation$HomeDestination;

    static {
        // The array length is values().length, so indexing by ordinal() always stays in range for
        // constants that exist at runtime.
        int[] iArr = new int[Availability.values().length];
        try {
            iArr[Availability.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Availability.ON_CALL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Availability.UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$Availability = iArr;
        int[] iArr2 = new int[GroupedChatsType.values().length];
        try {
            iArr2[GroupedChatsType.UNREAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[GroupedChatsType.TEAM.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[GroupedChatsType.FORUM.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[GroupedChatsType.DIRECT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[GroupedChatsType.ADVICE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$uk$co$lanridor$data$model$ui$common$chat$grouped$GroupedChatsType = iArr2;
        int[] iArr3 = new int[ChatKind.values().length];
        try {
            iArr3[ChatKind.TEAM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[ChatKind.DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[ChatKind.FORUM.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[ChatKind.ADVICE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$conversations$ChatKind = iArr3;
        int[] iArr4 = new int[HomeDestination.values().length];
        try {
            iArr4[HomeDestination.PAGER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.TEAMS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.DIRECT_MESSAGES.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.FORUMS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.ASK_ADVICE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.SEARCH.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.GALLERY.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr4[HomeDestination.PATIENTS.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$navigation$HomeDestination = iArr4;
    }
}
