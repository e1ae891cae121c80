package cards;

import app.chat.ui.ChatLoadCallback;

/**
 * Adds onLoaded to ChatLoadCallback. It names the view the cards presenter talks to.
 */
public interface CardsListView extends ChatLoadCallback {
    void onLoaded();
}
