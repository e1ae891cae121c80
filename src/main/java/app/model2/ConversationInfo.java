package app.model2;

/**
 * Common view of a conversation: its id and display title.
 */
public interface ConversationInfo {
    String getConversationId();

    String getTitle();
}
