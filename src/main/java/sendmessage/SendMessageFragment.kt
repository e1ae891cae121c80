package sendmessage

import chat.ChatType
import forum.chat.ForumChatFragment

/** A team chat's send box (ConversationFragment's child): the group chat send box, sending as TEAM. */
class SendMessageFragment : ForumChatFragment() {
    override val chatType: ChatType
        get() = ChatType.TEAM
}
