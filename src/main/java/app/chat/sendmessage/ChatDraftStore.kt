package app.chat.sendmessage

import app.chat.data.ChatDataSource
import io.reactivex.Single
import scheduling.SchedulerProvider

/**
 * The send-message screen's draft: loadDraft reads the chat's kept draft from the data source on
 * the io scheduler and keeps it in draft once read.
 */
class ChatDraftStore(private val dataSource: ChatDataSource?, private val schedulerProvider: SchedulerProvider) {

    @Volatile
    var draft: String? = null
        private set

    fun loadDraft() {
        Single.fromCallable { dataSource?.loadDraft() ?: "" }
                .subscribeOn(schedulerProvider.io())
                .subscribe({ draft = it }, { draft = null })
    }
}
