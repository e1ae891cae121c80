/*
 * Abstract ConversationInfo holding a conversation id, group id, title and member user ids, all
 * final and set by the constructor. The userIds set is kept as passed and is not copied.
 */
package app.model2;

import java.util.Set;

public abstract class GroupConversation implements ConversationInfo {
    private final String conversationId;
    private final long groupId;
    private final Set<Long> userIds;
    private final String title;

    public GroupConversation(String conversationId, long groupId, String title, Set<Long> userIds) {
        this.conversationId = conversationId;
        this.groupId = groupId;
        this.title = title;
        this.userIds = userIds;
    }
}
