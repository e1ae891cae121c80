package app.archive

import app.archive.mvp.ArchivedAdviceDetailsMvpView
import app.saver.UseCaseExecutor

/**
 * Exports an archived advice chat by e-mail: the screen sets the chat and its public team, its view
 * and the export use case, and the export confirm dialog runs that use case for teamId and chatId.
 */
class ArchivedAdviceDetailsPresenter {
    @JvmField
    var view: ArchivedAdviceDetailsMvpView? = null

    @JvmField
    var chatId: Long = 0

    @JvmField
    var teamId: Long = 0

    @JvmField
    var exportUseCase: UseCaseExecutor? = null

    /** The chat id, as ConversationInfo names it. */
    var createdTimestamp: Long
        get() = chatId
        set(value) {
            chatId = value
        }

    /** The public team id, as ConversationInfo names it. */
    var updatedTimestamp: Long
        get() = teamId
        set(value) {
            teamId = value
        }

    var executor: UseCaseExecutor?
        get() = exportUseCase
        set(value) {
            exportUseCase = value
        }
}
