package forum.chat

import sendmessage.SendMessageView

/** The forum chat's send box: it sends through the forum presenter the fragment gives it. */
internal class ForumChatScope(val fragment: ForumChatFragment) : SendMessageView() {
    lateinit var presenter: ForumChatPresenter

    override fun getChatSettings(): Any? = presenter
}
