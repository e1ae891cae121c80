package adviceinit

import java.io.Serializable

/**
 * What an advice chat screen opens with, handed from the activity to its fragments under
 * "EXTRA_CHAT_ADVICE_INITIALIZATION_OBJECT" (so it stays Serializable). The ids of a chat not yet
 * started (chatId, telneRixId) are null.
 */
data class ChatAdviceInitData(
    @JvmField val conversationId: String?,
    @JvmField val chatId: String?,
    @JvmField val chatName: String?,
    @JvmField val chatImage: String?,
    @JvmField val adviceConversationTitle: String?,
    @JvmField val teamId: Long,
    @JvmField val publicTeamId: Long,
    @JvmField val telneRixId: Long?,
    @JvmField val userId: String?,
    @JvmField val userBackendId: Long?,
    /** The advice presenter's title, the tips row's tips (in requestorName) and avatar, and the title a blank one falls back to. */
    @JvmField val chatTitle: String? = null,
    @JvmField val requestorName: String? = null,
    @JvmField val tipsCount: Int? = null,
    @JvmField val fallbackTitle: String? = null
) : Serializable
