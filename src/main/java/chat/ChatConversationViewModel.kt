package chat

import app.analytics.AnalyticsEvents
import app.conversation2.ConversationPresenter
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
 * The team conversation's presenter (app.conversation2.ConversationPresenter) under the name and
 * argument names ChatConversationFragment builds it by: the callback, UI, io and computation
 * executors are its upload, download, auth and preview executors.
 */
fun ChatConversationViewModel(
    teamId: Long?,
    conversationId: String?,
    conversationTitle: String?,
    participantsIds: Any?,
    getMessages: LoadMessagesUseCase,
    sendChatImageToEmail: SendChatImageToEmailUseCase,
    getUsersStatuses: GetUsersStatusesUseCase,
    syncMoreHistoricMessages: SyncMoreHistoricMessagesUseCase,
    loadTeamUseCase: LoadTeamUseCase,
    loadCardDetailsUseCase: LoadCardDetailsUseCase,
    markAsReadUseCase: MarkAsReadUseCase,
    undoUseCase: UndoUseCase,
    getChatEventPublisherUseCase: GetChatEventPublisherUseCase,
    loadAuthenticatedUserUseCase: LoadAuthenticatedUserUseCase,
    chatEntryUtils: Any,
    schedulerProvider: Any,
    preferences: UserPreferences,
    analyticsEvents: AnalyticsEvents,
    searchTextUtils: SearchTextUtils,
    callbackExecutor: UseCaseExecutor,
    uiExecutor: UseCaseExecutor,
    viewModelProvider: WorkManagerViewModel,
    saveUploadFileUseCase: SaveUploadFileUseCase,
    ioExecutor: UseCaseExecutor,
    chatRouter: ChatRouter,
    resendPendingChatMessages: ResendPendingChatMessages,
    getDraftMessageUseCase: GetDraftMessageUseCase,
    computationExecutor: UseCaseExecutor
): ConversationPresenter = ConversationPresenter(
    teamId, conversationId, conversationTitle, participantsIds,
    getMessages, sendChatImageToEmail, getUsersStatuses, syncMoreHistoricMessages, loadTeamUseCase,
    loadCardDetailsUseCase, markAsReadUseCase, undoUseCase, getChatEventPublisherUseCase,
    loadAuthenticatedUserUseCase, chatEntryUtils, analyticsEvents, schedulerProvider, preferences,
    searchTextUtils, callbackExecutor, uiExecutor, viewModelProvider, saveUploadFileUseCase, ioExecutor,
    chatRouter, resendPendingChatMessages, getDraftMessageUseCase, computationExecutor
)
