/*
 * Two system message kinds; the constants carry no data.
 */
package uk.co.lanridor.data.model.ui;

public enum SystemMessageType {
    THIS_USER_ADDED_TO_CHAT,
    AFFILIATION_CHANGE
}
