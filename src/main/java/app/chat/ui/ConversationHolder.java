package app.chat.ui;

/**
 * The result of looking up an existing conversation: the conversation model, or null when there is
 * none yet.
 */
public final class ConversationHolder {
    public final Object conversation;

    public ConversationHolder(Object conversation) {
        this.conversation = conversation;
    }
}
