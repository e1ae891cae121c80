package app.chat.presenter;

import java.io.File;

import app.chat.ui.RangeListener;
import uk.co.lanridor.data.model.ui.Availability;

/**
 * <p>
 * Desc: definition of the ChatView MVP interface
 */
public interface ChatView extends RangeListener {

    void setTyping(Boolean isTyping);

    /**
     * Takes an array, so a whole batch of item ids is marked read in one call.
     */
    void markMessagesRead(long[] itemId);

    void showError(String error);

    void updateAvailability(Long userId, Availability availability);

    void showFile(File file, String mime);
}
