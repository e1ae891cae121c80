package module

import app.chat.sendmessage.ChatDraftStore
import drafts.ChatDraftStoreFactory

/** The pager chat's send-box pieces. */
object PagerModule {
    /** The pager chat's draft store, as the other chats build theirs. */
    @JvmStatic
    fun chatDraftStore(config: Any?): ChatDraftStore = ChatDraftStoreFactory.create(config)
}
