/*
 * Enumerates four group chat kinds: team, advice conversation, pager conversation and unknown.
 */
package uk.co.lanridor.data.model.ui;

public enum GroupChatType {
    TEAM,
    ADVICE_CONVERSATION,
    PAGER_CONVERSATION,
    UNKNOWN;
}
