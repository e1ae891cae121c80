/*
 * Holds the state behind an archived advice details screen and runs its loading work. That state
 * is the chat entry list, the per-user statuses, the attached view and a shared disposable
 * container. loadMessages fetches messages from a given offset into a LoadMessagesObserver, and
 * onRangeChanged calls it when the list is scrolled to its first item. loadAdviceDetails diffs the
 * view's current items against chatEntries and hands the result to DispatchUpdatesObserver. Each
 * subscription made here is added to disposables.
 */
package ixnevio

import app.analytics.FirebaseAnalyticsEvents
import app.chat.gson.ChatEntryUtils
import com.ixtalia.preferences.Preferences
import com.ixtalia.preferences.UserPreferences
import conversation.ConversationCallbacks
import app.conversation3.ConversationInfo
import disposables.CompositeDisposable
import fontscale.FontScaleInterpolator
import log.Logs
import logging.Logger2
import app.chat.ui.RangeListener
import app.schedulers.IoSchedulers
import app.team.search.SearchTextUtils
import app.reactive.CallableSingle
import threading.MessageRepository
import threading.SchedulerProvider
import uk.co.lanridor.data.model.backend.users.UserStatus
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.usecase.mim.LoadMessagesParams
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.screen.ixnevio.details.fragment.DispatchUpdatesObserver
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.common.ChatsDiffCallable
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.teams.LoadTelneRixUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import app.tasks2.WorkManagerViewModel

class ArchivedAdvicePresenter(
    conversationInfo: ConversationInfo,
    val loadMessages: LoadMessagesUseCase,
    val sendChatImageToEmail: SendChatImageToEmailUseCase,
    @JvmField
    val getUsersStatuses: GetUsersStatusesUseCase,
    @JvmField
    val syncHistoricMessages: SyncMoreHistoricMessagesUseCase,
    @JvmField
    val loadCardDetails: LoadCardDetailsUseCase,
    val undo: UndoUseCase,
    val loadTelneRix: LoadTelneRixUseCase,
    @JvmField
    val chatEventPublisher: GetChatEventPublisherUseCase,
    loadAuthenticatedUser: LoadAuthenticatedUserUseCase,
    val tracker: FontScaleInterpolator,
    val eventLogger: ChatEntryUtils,
    val featureFlags: SearchTextUtils,
    messageRepository: MessageRepository,
    val resourceProvider: FirebaseAnalyticsEvents,
    val taskBuilder: WorkManagerViewModel,
    userPreferences: Preferences
) : RangeListener {

    /**
     * The repository is kept under its SchedulerProvider type, and the loaders cast it back to
     * MessageRepository. The cast holds because this field is only ever assigned from that
     * parameter.
     */
    @JvmField val schedulers: SchedulerProvider = messageRepository
    @JvmField val preferences: UserPreferences = userPreferences

    @JvmField
    val adviceId: String = conversationInfo.mimConversationId
    val userId: Long = conversationInfo.createdTimestamp
    val chatId: Long = conversationInfo.updatedTimestamp
    val ownerName: String = conversationInfo.title
    @JvmField
    val ownerEmail: String = conversationInfo.defaultTipsForRequestors

    /**
     * Keyed by sender backend id, and a null key is allowed. Read by applyUserStatus and changed
     * by availability updates.
     */
    @JvmField
    val userStatuses: HashMap<Long?, UserStatus> = HashMap()
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Mixed list of chat entries, where index 0 may hold a TipsForRequestorsModel. Message counts
     * must therefore skip non-message entries, as onRangeChanged does.
     */
    @JvmField
    var chatEntries: ArrayList<BaseChatEntryModel> = ArrayList()

    /** The entries, as the diff observer reads them. */
    fun getChatEntries(): ArrayList<BaseChatEntryModel> = chatEntries

    @JvmField
    val callbacks: ConversationCallbacks =
        ConversationCallbacks(this, adviceId, loadAuthenticatedUser, eventLogger)
    @JvmField
    var view: ArchivedAdviceDetailsFragment? = null

    /** The view, for the Java observers that read it through a getter. */
    fun getView(): ArchivedAdviceDetailsFragment? = view
    @JvmField
    var entries: ArrayList<Long>? = null
    @JvmField
    var adviceTitle: String? = null
    @JvmField
    var requestorCount: Int? = null
    @JvmField
    var requestorRole: String? = null

    /** The feature flags under the name the messages observer reads them by. */
    @JvmField
    val searchTextUtils: SearchTextUtils = featureFlags

    /**
     * Inserts a tips header at index 0 built from the current title, role and count, any of which
     * may still be null. An empty list also gets one. Only index 0 is checked, so a tips model
     * elsewhere does not stop the insert.
     */
    fun addTipsForRequestorsIfMissing() {
        Logger2.debug("ArchivedAdviceDetailsPr", "addTipsForRequestorsIfMissing")
        val shouldAdd = chatEntries.isEmpty() ||
            !(chatEntries[0] is TipsForRequestorsModel)
        if (shouldAdd) {
            chatEntries.add(
                0,
                TipsForRequestorsModel(adviceTitle, requestorRole, requestorCount)
            )
        } else {
            Logger2.debug("ArchivedAdviceDetailsPr", "addTipsForRequestorsIfMissing: already in list")
        }
    }

    /**
     * Returns without doing anything when no view is attached. Otherwise it computes the diff
     * between the view's items (old) and chatEntries (new) on the computation scheduler, and the
     * observer applies it.
     */
    fun loadAdviceDetails() {
        val fragment = view ?: return
        fragment.showProgress()
        val oldItems = view!!.items
        val currentEntries = chatEntries
        val diffCallable = ChatsDiffCallable(oldItems, currentEntries, 1)
        val single = CallableSingle(4, diffCallable)
        val scheduler = schedulers as MessageRepository
        val scheduled = SchedulerTransforms.applySchedulers(scheduler, single.subscribeOn(IoSchedulers.computation))
        val observer = DispatchUpdatesObserver(this)
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Logs the offset, then asks for messages of adviceId starting at that offset on the io
     * scheduler. The LoadMessagesObserver is kept in disposables with the presenter's other work.
     */
    fun loadMessages(offset: Int) {
        val message = "loadMessages: offset: $offset"
        val logger = Logs.logger
        logger.tag("ArchivedAdviceDetailsPr")
        logger.log(4, null, message)
        val params = LoadMessagesParams(adviceId, true, offset, 20)
        val useCase = loadMessages
        val single = useCase.run(params)
        val scheduler = schedulers as MessageRepository
        val scheduled = SchedulerTransforms.applySchedulers(scheduler, single.subscribeOn(IoSchedulers.io))
        val observer = LoadMessagesObserver(this, offset)
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Copies the cached availability and starred flag onto the message. A sender with no cached
     * status is left unchanged.
     */
    fun applyUserStatus(model: MessageModel) {
        val status = userStatuses[model.senderBackendId]
        if (status != null) {
            model.senderAvailability = status.status
            model.starred = status.starred
        }
    }

    override fun onRangeCleared() {
    }

    /**
     * Loads more only when the first visible index is 0 and the last visible index is not the
     * final entry. With 30 entries showing 0 to 10, 29 of them messages, it calls
     * loadMessages(29). With 0 to 29 showing, it loads nothing.
     */
    override fun onRangeChanged(firstIndex: Int, lastIndex: Int) {
        if (firstIndex != 0 || lastIndex == chatEntries.size - 1) return
        var offset = 0
        for (entry in chatEntries) {
            if (entry is MessageModel) offset++
        }
        loadMessages(offset)
    }

    companion object {
        /**
         * True only for a message of type ADVICE_RESOLUTION whose resolution wrapper action is
         * RESOLVE. A missing wrapper gives null, which fails the comparison.
         */
        @JvmStatic
        fun isResolutionAdvice(entry: BaseChatEntryModel): Boolean {
            return entry is MessageModel &&
                entry.messageType == MessageType.ADVICE_RESOLUTION &&
                entry.chatAdviceResolutionWrapper?.getAction() == ChatAdviceAction.RESOLVE
        }
    }
}
