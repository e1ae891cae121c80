package drafts

import app.chat.data.ChatDataSource
import app.chat.sendmessage.ChatDraftStore
import org.koin.core.context.GlobalContext
import scheduling.SchedulerProvider

/** Builds the advice chat's draft store over the chat data source Koin holds and the app's schedulers. */
object ChatDraftStoreFactory {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") config: Any?): ChatDraftStore =
        ChatDraftStore(GlobalContext.get().get(ChatDataSource::class), SchedulerProvider.getInstance())
}
