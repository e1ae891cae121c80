/*
 * Extends ChatFragmentPresenter, passes every constructor argument straight through, and adds one
 * guard on paging back through history. onScrollToTop sets isLoadingMore and hands on to the base
 * only when no older page is already loading. prependEntries clears the flag once the base has
 * inserted the page. A second older page therefore starts loading only after the first has been
 * prepended.
 */
package chat.sendmessage

import app.analytics.AnalyticsEvents
import app.chat.presenter.ChatFragmentPresenter
import app.routing.ChatRouter
import app.saver.UseCaseExecutor
import app.tasks2.WorkManagerViewModel
import app.team.search.SearchTextUtils
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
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
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase

/**
 * The direct chat's list presenter (SendMessageHostFragment builds it): a ChatFragmentPresenter
 * that loads one older page at a time while the user scrolls up.
 */
class SendMessagePresenter(
    groupChat: Boolean,
    chatId: String?,
    title: String?,
    userIds: List<Long>,
    loadMessagesUseCase: LoadMessagesUseCase,
    sendChatImageToEmailUseCase: SendChatImageToEmailUseCase,
    getUsersStatusesUseCase: GetUsersStatusesUseCase,
    syncMoreHistoricMessagesUseCase: SyncMoreHistoricMessagesUseCase,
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
    chatProvider: UseCaseExecutor,
    mediaProvider: UseCaseExecutor,
    workManager: WorkManagerViewModel,
    saveUploadFileUseCase: SaveUploadFileUseCase,
    uploadProvider: UseCaseExecutor,
    chatRouter: ChatRouter,
    resendPendingChatMessages: ResendPendingChatMessages,
    getDraftMessageUseCase: GetDraftMessageUseCase,
    draftProvider: UseCaseExecutor
) : ChatFragmentPresenter(
    groupChat, chatId, title, userIds, loadMessagesUseCase, sendChatImageToEmailUseCase,
    getUsersStatusesUseCase, syncMoreHistoricMessagesUseCase, loadCardDetailsUseCase, markAsReadUseCase,
    undoUseCase, getChatEventPublisherUseCase, loadAuthenticatedUserUseCase, chatEntryUtils, analytics,
    schedulerProvider, preferences, searchTextUtils, chatProvider, mediaProvider, workManager,
    saveUploadFileUseCase, uploadProvider, chatRouter, resendPendingChatMessages, getDraftMessageUseCase,
    draftProvider
) {
    /** true while an older page is loading; further scrolls to the top wait for it. */
    var isLoadingMore = false

    /** A message typed before the conversation could take it, sent once it can. */
    var pendingMessage: String? = null

    // Several scroll-to-top callbacks in a row start one load. The first sets the flag and calls
    // the base, and the rest find it set and return without doing anything.
    override fun onScrollToTop() {
        if (!isLoadingMore) {
            // The flag is raised before handing on, so a callback that arrives while the base is
            // still loading is already dropped.
            isLoadingMore = true
            super.onScrollToTop()
        }
    }

    override fun prependEntries(toBePrepended: ArrayList<BaseChatEntryModel>) {
        // The base inserts the entries first, and the flag is cleared only afterwards. The next
        // scroll to top can start a load only once this page is in the list. Any call clears the
        // flag, even one with an empty list.
        super.prependEntries(toBePrepended)
        isLoadingMore = false
    }
}
