package app.chat.presenter;

import java.io.File;

import app.chat.ui.RangeListener;
import uk.co.lanridor.data.model.ui.Availability;

/**
 * <p>
 * Desc: definition of the ChatView MVP interface
 */
public interface ChatView extends RangeListener {

    // what the chat screens' presenters ask of the activity
    void closeScreen();

    void setConversationTitle(String title);

    void showLastActivity();

    default void setTyping(Boolean isTyping) {}

    /**
     * Takes an array, so a whole batch of item ids is marked read in one call.
     */
    default void markMessagesRead(long[] itemId) {}

    default void showError(String error) {}

    default void updateAvailability(Long userId, Availability availability) {}

    default void showFile(File file, String mime) {}
}
