/*
 * Who performed a pager action; safeValueOf maps an unrecognised name to REQUESTOR, not UNKNOWN.
 */
package uk.co.lanridor.data.model.ui.chat.pager;

public enum ChatPagerActionPerformer {

    REQUESTOR,
    ON_CALL_USER,
    UNKNOWN;

    public static ChatPagerActionPerformer safeValueOf(String name) {
        try {
            return ChatPagerActionPerformer.valueOf(name);
        } catch (IllegalArgumentException e) {
            return REQUESTOR;
        }
    }
}
