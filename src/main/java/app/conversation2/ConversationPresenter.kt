/*
 * Builds the team conversation presenter. It keeps the team id and the team loader as its own
 * properties and hands every other dependency straight to ChatFragmentPresenter, in that class's
 * positional order, so loadTeamUseCase is left out of the base call. The two lists must be kept in
 * step. Several parameters share a type (four UseCaseExecutors, and receiverIds, chatEntryUtils
 * and schedulerProvider are all Any), so swapping uploadExecutor and authExecutor would still
 * compile and pass the wrong executor. The error reporter resolves view each time it runs, so
 * messages go to whichever screen is attached at that moment and are dropped while none is.
 */
package app.conversation2

import app.analytics.AnalyticsEvents
import app.chat.presenter.ChatFragmentPresenter
import app.routing.ChatRouter
import app.saver.UseCaseExecutor
import app.tasks2.WorkManagerViewModel
import app.team.search.SearchTextUtils
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.GetDraftMessageUseCase
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.mim.MarkAsReadUseCase
import uk.co.lanridor.usecase.mim.ResendPendingChatMessages
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase

/**
 * The team conversation's list presenter (ConversationFragment builds it): a group
 * ChatFragmentPresenter that also holds the team's id and the use case loading the team. It is
 * also the team chat presenter (ChatTeamFragmentPresenter), whose errors errorReporter shows.
 */
class ConversationPresenter(
    val teamId: Long?,
    chatId: String?,
    title: String?,
    receiverIds: Any?,
    loadMessagesUseCase: LoadMessagesUseCase,
    sendChatImageToEmailUseCase: SendChatImageToEmailUseCase,
    getUsersStatusesUseCase: GetUsersStatusesUseCase,
    syncMoreHistoricMessagesUseCase: SyncMoreHistoricMessagesUseCase,
    val loadTeamUseCase: LoadTeamUseCase,
    loadCardDetailsUseCase: LoadCardDetailsUseCase,
    markAsReadUseCase: MarkAsReadUseCase,
    undoUseCase: UndoUseCase,
    getChatEventPublisherUseCase: GetChatEventPublisherUseCase,
    loadAuthenticatedUserUseCase: LoadAuthenticatedUserUseCase,
    chatEntryUtils: Any,
    analytics: AnalyticsEvents,
    schedulerProvider: Any,
    preferences: UserPreferences,
    searchTextUtils: SearchTextUtils,
    uploadExecutor: UseCaseExecutor,
    downloadExecutor: UseCaseExecutor,
    workManager: WorkManagerViewModel,
    saveUploadFileUseCase: SaveUploadFileUseCase,
    authExecutor: UseCaseExecutor,
    chatRouter: ChatRouter,
    resendPendingChatMessages: ResendPendingChatMessages,
    getDraftMessageUseCase: GetDraftMessageUseCase,
    previewExecutor: UseCaseExecutor
) : ChatFragmentPresenter(
    true, chatId, title, receiverIds, loadMessagesUseCase, sendChatImageToEmailUseCase,
    getUsersStatusesUseCase, syncMoreHistoricMessagesUseCase, loadCardDetailsUseCase, markAsReadUseCase,
    undoUseCase, getChatEventPublisherUseCase, loadAuthenticatedUserUseCase, chatEntryUtils, analytics,
    schedulerProvider, preferences, searchTextUtils, uploadExecutor, downloadExecutor, workManager,
    saveUploadFileUseCase, authExecutor, chatRouter, resendPendingChatMessages, getDraftMessageUseCase,
    previewExecutor
) {

    /** Shows a failed team refresh's message on the attached screen. */
    val errorReporter = ErrorReporter { message -> view?.showError(message) }

    // A fun interface, so a single lambda is enough to build one, as errorReporter does; callers
    // only call report and never see how the message reaches the screen.
    fun interface ErrorReporter {
        /**
         * The message may be null and is passed on unchanged; with no view attached the call does
         * nothing.
         */
        fun report(message: String?)
    }
}
