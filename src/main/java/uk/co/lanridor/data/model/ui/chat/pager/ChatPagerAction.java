/*
 * Pager actions recorded in a chat archive; safeValueOf maps an unrecognised name to UNKNOWN
 * instead of throwing.
 */
package uk.co.lanridor.data.model.ui.chat.pager;

public enum ChatPagerAction {

    ARCHIVE,
    UNKNOWN;

    public static ChatPagerAction safeValueOf(String name) {
        try {
            return ChatPagerAction.valueOf(name);
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
