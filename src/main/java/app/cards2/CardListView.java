/*
 * Marker type for the card list's view; it adds nothing to ChatLoadCallback.
 */
package app.cards2;

import app.chat.ui.ChatLoadCallback;

public interface CardListView extends ChatLoadCallback {
}
