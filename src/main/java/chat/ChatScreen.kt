package chat

/** What a chat's presenter asks of its screen's toolbar. */
interface ChatScreen {
    fun showConversationTitle(title: String)

    fun showOnlineStatus()
}
