package app.chat.presenter;

import uk.co.lanridor.data.model.ui.MessageModel;

/**
 * <p>
 * Desc: callbacks from the chat message list
 */
public interface ChatMessageListener {

    void onRetry();

    /**
     * Click callbacks carry both the message model and its position.
     */
    void onMessageClicked(MessageModel messageModel, int position);

    void onAttachClicked();

    void onMessageLongClicked(MessageModel messageModel, int position);

    void onScrollToTop();
}
