package app.chats

import androidx.lifecycle.f1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.q0_2
import androidx.recyclerview.widget.DiffUtil
import app.analytics.FirebaseAnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.collections.CollectionUtils
import app.log.Logger2
import app.network2.ConnectivityMonitor
import app.options.OrderBy
import app.options.TutorialScreen
import app.presenter.ActionObserver
import app.resources.StringProvider
import app.router.ChatRouter
import app.rx.RetryHandler
import app.rx.SchedulerProvider
import app.settings.ScopeProvider
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import ui.actions.ViewModelProvider
import uk.co.lanridor.data.model.backend.users.UserStatus
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.PopUpModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.ConversationByDateComparator
import uk.co.lanridor.data.model.ui.chat.inbox.ConversationByTitleComparator
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.AdviceHistoryModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedConversationsModel
import uk.co.lanridor.data.model.usecase.users.UpdateUserStatusParams
import uk.co.lanridor.usecase.common.GroupedChatsListDiffUseCase
import uk.co.lanridor.usecase.common.PrepareGroupedConversationsListUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.ObserveMimConnectionStatusUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import uk.co.lanridor.usecase.users.UpdateUserStatusUseCase
import java.util.Comparator

/**
 * Inbox state: groupedConversations holds the grouped data, and flatItems is the sectioned list
 * rebuilt from it.
 */
class InboxViewModel constructor(
    val view: FirebaseAnalyticsEvents,
    val preferences: UserPreferences,
    val featureFlags: ChatRouter,
    val prepareConversationsUseCase: PrepareGroupedConversationsListUseCase,
    val getUsersStatusesUseCase: GetUsersStatusesUseCase,
    val getChatEventPublisherUseCase: GetChatEventPublisherUseCase,
    val chatsListDiffUseCase: GroupedChatsListDiffUseCase,
    val updateUserStatusUseCase: UpdateUserStatusUseCase,
    val getCurrentUserUseCase: LoadCurrentUserUseCase,
    val loadUserUseCase: LoadUserUseCase,
    val errorFormatter: chatobserve.ObserveChatEventsUseCase,
    observeMimConnectionStatusUseCase: ObserveMimConnectionStatusUseCase,
    connectivityMonitor: ConnectivityMonitor,
    val configProvider: ScopeProvider,
    val stringProvider: StringProvider
) : BaseChatViewModel() {

    companion object {
        const val DEFAULT_STEP = 0

        @JvmStatic
        fun copyConversations(
            list: ArrayList<BaseModel>,
            items: List<BaseConversationModel>
        ) {
            // Appends each item's deepCopy() in input order.
            items.forEach { item -> list.add(item.deepCopy()) }
        }

        @JvmStatic
        fun applyUserStatus(map: Map<Long, UserStatus>, item: DirectConversationModel) {
            // A missing participant is logged and keeps its current status. A key mapped to null
            // throws IllegalStateException.
            if (map.containsKey(item.participantBackendId)) {
                item.participantStatus =
                    (map[item.participantBackendId] ?: error("")).status
                item.starred =
                    (map[item.participantBackendId] ?: error("")).starred
            } else {
                Logger2.d(
                    "t",
                    "getUsersStatuses: status not found? User: ${item.participantBackendId}"
                )
            }
        }
    }

    val availabilityData = q0_2<Availability>()
    val loadingData = q0_2<Boolean>()
    val flatConversationsData = q0_2<List<BaseModel>>()
    val statusData = q0_2<UserStatus?>()
    val updateStatusData = q0_2<Boolean>()
    val teamData = q0_2<UserModel>()
    val errorData = q0_2<Throwable>()
    val emptyErrorData = q0_2<Throwable>()
    val popUpsData = q0_2<List<PopUpModel>>()
    val diffData = q0_2<DiffUtil.DiffResult>()
    val scrollToFirstData = q0_2<Boolean>()

    val updateProfilePrompt = o0_2<Unit>(1)
    val refreshEvents = o0_2<Unit>(1)
    val adviceEvents = o0_2<Unit>(1)
    val popUps = arrayListOf<PopUpModel>()

    val coroutineScope = f1_2.a(connectivityMonitor.connectivityFlow, Dispatchers.IO)

    val updateProfilePromptView: o0_2<Unit> = updateProfilePrompt

    // The names the chats tab observes its state under (ChatsListFragment.observeViewModel; the
    // kind of each observer says what it shows).
    /** Loading (ChatsFragmentObserver 0). */
    val slidingPaneOpen: q0_2<Boolean> get() = loadingData
    /** The flat conversation list (ChatsFragmentObserver 1). */
    val showError: q0_2<List<BaseModel>> get() = flatConversationsData
    /** The user's availability, with the survey or the mute dialog (ChatsFragmentObserver 2). */
    val showTeamFilterSwitch: q0_2<Availability> get() = availabilityData
    /** A load error shown in place of the list (ChatsFragmentObserver 3). */
    val navigation: q0_2<Throwable> get() = errorData
    /** An error shown as a snackbar (ChatsFragmentObserver 4). */
    val clearEditFocus: q0_2<Throwable> get() = emptyErrorData
    /** Scroll back to the first row (ChatsFragmentObserver 5). */
    val chats: q0_2<Boolean> get() = scrollToFirstData
    /** The list diff to dispatch (ChatsFragmentFunction 1). */
    val cards: q0_2<DiffUtil.DiffResult> get() = diffData
    /** The pop-ups to show (ChatsFragmentFunction 3). */
    val cardExpanded: q0_2<List<PopUpModel>> get() = popUpsData
    /** The signed-in user's availability as the chats tab reads and sets it. */
    var currentAvailability: Availability
        get() = availability
        set(value) {
            availability = value
        }

    /** Who the NPS survey is shown for: the signed-in user's email. */
    val surveyUserId: String? get() = preferences.userEmail

    /** Whether the chats tab has started this view model once (its first start does extra work). */
    var started = false

    /** The inbox's sort order (the user's home sort). */
    var homeSort: OrderBy?
        get() = sortType
        set(value) {
            sortType = value
        }

    /** The schedulers, built on first use. */
    val schedulers: Lazy<SchedulerProvider> = lazy { schedulerProvider }

    /** The user's session settings (the app's ScopeProvider). */
    val settings: app.settings.ScopeProvider get() = configProvider

    /** The subscriptions the fragment adds; disposed when it detaches. */
    val disposables get() = subscriptions
    @JvmField
    val adviceEventsView: o0_2<Unit> = adviceEvents

    /** The event tracker the chats tab logs its taps to. */
    val tracker: FirebaseAnalyticsEvents get() = view

    /** The analytics events, as the chats tab's callbacks name them. */
    val analytics: FirebaseAnalyticsEvents get() = view

    /** The availability shown on the switch without the dialog or survey (ChatsFragmentObserver 6). */
    val searchBarVisible = q0_2<Availability>()

    /** Whether the device is online (ChatsFragmentFunction 2 shows the no-network label). */
    val cardToUpdate: androidx.lifecycle.LiveData<app.network2.NetworkState> =
        f1_2.m(coroutineScope) { online -> if (online) app.network2.NetworkStates.CONNECTED else app.network2.NetworkStates.DISCONNECTED }

    /** The signed-in user as last loaded (InboxActionHandler 0 keeps it). */
    @Volatile
    var currentUser: app.model2.UserDM? = null

    /** Where the chats tab reads the user's profile from. */
    val profileRepository: InboxViewModel get() = this

    fun currentProfile(): CurrentProfile = CurrentProfile(currentUser)

    /** The switch's availability as the status toggle posts it. */
    val statusChangeEvent: q0_2<Availability> get() = searchBarVisible

    /** Messages shown as a snackbar (ChatsFragmentFunction 0). */
    val tutorialEvents = o0_2<String>(1)

    /** The sort the inbox is loaded with. */
    val currentFilter: OrderBy? get() = sortType

    /** Loads the conversations again, sorted by [filter]. */
    fun refresh(filter: OrderBy?) {
        sortType = filter
        loadConversations()
    }

    /** Runs the start-up work off the main thread. */
    val backgroundExecutor: java.util.concurrent.Executor by lazy { java.util.concurrent.Executors.newSingleThreadExecutor() }

    /** The chat change events (MimChangeEvent) the inbox follows. */
    val observeMimChanges: GetChatEventPublisherUseCase get() = getChatEventPublisherUseCase

    /** Loads a user by backend id. */
    val getUser: LoadUserUseCase get() = loadUserUseCase

    /** Coming back to the chats tab loads the conversations again (unread counts may have changed). */
    fun parentResume() = loadConversations()

    /** Sets the signed-in user's availability locally and shows it on the switch. */
    fun changeAvailability(newAvailability: Availability) {
        availability = newAvailability
        updatePushNotifications(newAvailability)
        searchBarVisible.i(newAvailability)
    }

    /**
     * Volatile because the status map step reads this from the io scheduler while the UI thread
     * replaces it.
     */
    @Volatile
    var groupedConversations: GroupedConversationsModel = GroupedConversationsModel.createEmpty()
    var previousConversations: GroupedConversationsModel = GroupedConversationsModel.createEmpty()
    val flatItems = ArrayList<BaseModel>()
    var previousFlatItems = ArrayList<BaseModel>()
    var pendingLoad = false
    val conversationSorter: ConversationSorter = ConversationSorter(this, preferences)
    // The setter's JVM name differs from setAvailability below (that one also updates the push settings).
    @set:JvmName("assignAvailability")
    var availability: Availability = Availability.UNAVAILABLE
    var sortType: OrderBy? = null
    val schedulerProvider: SchedulerProvider by lazy { SchedulerProvider() }
    val firstDeferredValue = lazy(InboxLazyInitializer(this, 0))
    val secondDeferredValue = lazy(InboxLazyInitializer(this, 1))
    val thirdDeferredValue = lazy(InboxLazyInitializer(this, 2))

    init {
        subscriptions.add(
            observeMimConnectionStatusUseCase()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(::handleNewMimConnectionStatus)
        )
    }

    /**
     * The params carry the current availability field, so set it before calling.
     */
    fun updateUserStatus(userID: Double) {
        loadingData.i(true)

        val params = UpdateUserStatusParams(availability, userID)

        subscriptions.add(
            updateUserStatusUseCase.run(params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(ActionObserver(3, this))
        )
    }

    /**
     * Flatten first: the diff compares previousFlatItems with the freshly rebuilt flatItems.
     */
    fun dispatchUpdates() {
        Timber.tag("t").d("dispatchUpdates")
        flattenConversations(groupedConversations)

        // toList takes snapshots now, before the asynchronous diff finishes (the next update
        // refills flatItems while the diff may still be reading it).
        val previousUnread = previousConversations.getUnreadConversations().toList()
        val currentUnread = groupedConversations.getUnreadConversations().toList()

        subscriptions.add(
            chatsListDiffUseCase.run(previousFlatItems, flatItems.toList())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(l1_2(this, previousUnread, currentUnread, 22))
        )
    }

    /**
     * Clears flatItems, then adds sections in a fixed order: unread (only if non-empty), team,
     * direct, forum (if enabled), advice (if enabled). For example, 2 unread, 1 team and 0 direct
     * with forum and advice off gives 6 entries: UNREAD, u1, u2, TEAM, t1, DIRECT.
     */
    /** Rebuilds the sectioned list from the grouped conversations (flattenConversations). */
    fun buildConversations(model: GroupedConversationsModel) = flattenConversations(model)

    fun flattenConversations(model: GroupedConversationsModel) {
        Timber.tag("t").d("flattenConversations")
        flatItems.clear()

        // Tutorials are switched off once onboarding is complete.
        if (!preferences.isOnboarding && configProvider.isOnboardingCompleted()) {
            preferences.nextChatTutorial = TutorialScreen.NONE
        }

        val unreadConversations = model.getUnreadConversations()
        // Read after the possible reset above, so a cleared tutorial is not shown.
        val nextTutorial = preferences.nextChatTutorial

        if (unreadConversations.isNotEmpty()) {
            flatItems.add(
                GroupedChatsTitleModel(GroupedChatsType.UNREAD)
            )

            copyConversations(flatItems, unreadConversations)

            flatItems.add(
                GroupedChatsTitleModel(GroupedChatsType.TEAM, true, false, nextTutorial == TutorialScreen.TEAM)
            )
        } else {
            // With no unread section, team is the first header, and the third flag is true only in
            // this case.
            flatItems.add(
                GroupedChatsTitleModel(GroupedChatsType.TEAM, true, true, nextTutorial == TutorialScreen.TEAM)
            )
        }

        copyConversations(flatItems, model.getTeamConversations())

        flatItems.add(
            GroupedChatsTitleModel(
                GroupedChatsType.DIRECT,
                hasTutorial = nextTutorial == TutorialScreen.DIRECT
            )
        )

        copyConversations(flatItems, model.getDirectConversations())

        if (featureFlags.config.forumEnabled) {
            flatItems.add(
                GroupedChatsTitleModel(
                    GroupedChatsType.FORUM,
                    hasTutorial = nextTutorial == TutorialScreen.FORUM
                )
            )

            copyConversations(flatItems, model.getForumConversations())
        }

        if (featureFlags.config.adviceEnabled) {
            flatItems.add(
                GroupedChatsTitleModel(
                    GroupedChatsType.ADVICE,
                    hasTutorial = nextTutorial == TutorialScreen.ADVICE,
                )
            )

            copyConversations(flatItems, model.getAdviceConversations())
            // The advice history entry always closes the advice section.
            flatItems.add(AdviceHistoryModel)
        }
    }

    /** A new chat connection loads the conversations again. */
    fun handleNewMimConnectionStatus(status: app.mapper.MimConnectionStatus) {
        if (status == app.mapper.MimConnectionStatus.CONNECTED) {
            loadConversations()
        }
    }

    fun loadConversations() {
        Timber.tag("t").i("loadConversations")
        loadingData.i(true)

        // Same choice as ConversationSorter.createComparator.
        val comparator: Comparator<BaseConversationModel> = if (preferences.homeSort ==
            OrderBy.CREATED
        ) {
            ConversationByDateComparator()
        } else {
            ConversationByTitleComparator(preferences.userBackendId)
        }

        // Retry needs an Observable. singleOrError then turns it back and fails if it emits no
        // item or more than one.
        subscriptions.add(
            prepareConversationsUseCase.run(comparator)
                .toObservable()
                .retryWhen(RetryHandler())
                .singleOrError()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(ConversationsLoadObserver(this))
        )
    }

    fun onUpdateProfileAnswered(isUpToDate: Boolean) {
        // The asked flag is set for either answer. Only "No" raises the update-profile prompt.
        preferences.setAskedToUpdateProfile()
        if (isUpToDate) {
            view.logButtonPress(
                "profile_data_up_to_date",
                "\"Yes\" button tapped in update profile pop up"
            )
        } else {
            view.logButtonPress(
                "profile_data_not_latest",
                "\"No\" button tapped in update profile pop up"
            )

            updateProfilePrompt.i(Unit)
        }
    }

    fun removePopUp(popUp: PopUpModel) {
        // An update is published only when something was actually removed.
        if (popUps.remove(popUp)) {
            popUpsData.i(CollectionUtils.copyOf(popUps))
        }
    }

    fun setAvailability(newAvailability: Availability) {
        availability = newAvailability

        updatePushNotifications(newAvailability)

        // ON_CALL and AVAILABLE both publish AVAILABLE and send a status update, while the field
        // keeps the exact value. UNAVAILABLE sends no status update.
        if (newAvailability == Availability.UNAVAILABLE) {
            availabilityData.i(Availability.UNAVAILABLE)
        } else {
            updateUserStatus(0.0)
            availabilityData.i(Availability.AVAILABLE)
        }
    }

    fun updatePushNotifications(availability: Availability) {
        // This when is exhaustive, so a new Availability value must be mapped here before it will
        // compile.
        preferences.pushNotificationsMessages = when (availability) {
            Availability.UNAVAILABLE -> false
            Availability.ON_CALL, Availability.AVAILABLE -> true
        }
    }
}
