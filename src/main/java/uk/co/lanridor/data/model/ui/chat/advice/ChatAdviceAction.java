/*
 * Names the actions a chat advice resolution can carry, with UNKNOWN absorbing unrecognised text.
 */
package uk.co.lanridor.data.model.ui.chat.advice;

public enum ChatAdviceAction {

    RESOLVE,
    ACCEPT,
    REJECT,
    UNKNOWN;

    public static ChatAdviceAction safeValueOf(String value) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
