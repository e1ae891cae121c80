package drafts

import app.chat.data.ChatDataSource
import app.chat.sendmessage.ChatDraftStore
import org.koin.core.context.GlobalContext
import scheduling.SchedulerProvider

/**
 * Builds the advice chat's draft store over the chat data source Koin holds, if any (the chat
 * screens load the draft with their messages), and the app's schedulers.
 */
object ChatDraftStoreFactory {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") config: Any?): ChatDraftStore =
        ChatDraftStore(GlobalContext.get().getOrNull(ChatDataSource::class), SchedulerProvider.getInstance())
}
