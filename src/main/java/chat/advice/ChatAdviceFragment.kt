/*
 * Hosts an advice conversation on top of the shared chat fragment and wires up its presenter and
 * its message-input child. onAttach requires the host context to implement ChatAdviceCallback and
 * keeps it until onDetach; the resolve-button calls from the base class go to that callback.
 * onCreate reads the ChatAdviceInitializationObject from the arguments and builds every use case
 * from the application's repository and session components. It then passes them to a new
 * ChatAdvicePresenter and adds a SendMessageAdviceFragment child that gets the same initialization
 * object. Resolving goes resolveAdvice, then the confirmation dialog, then resolveAdviceClicked,
 * then that child fragment.
 */
package chat.advice

import android.content.Context
import android.os.Bundle
import telnerix.SendMessageAdviceFragment
import app.account.AccountUseCases
import app.advice.ChatAdviceCallback
import app.advice.ChatAdviceInitializationObject
import app.analytics.FirebaseAnalyticsEvents
import app.chat.binding.AnalyticsModule
import app.chat.gson.ChatEntryUtils
import app.checks.Checks
import app.core.ComponentHolder
import app.di.RepositoryProviders
import app.dialog.DialogBuilder
import extras.IntentExtras
import app.features.ChatFeatureUseCases
import app.handlers.SwitchHandler
import app.schedulers.SchedulerProvider
import app.support.ReachableUtils
import app.tasks2.WorkManagerViewModel
import app.team.search.SearchTextUtils
import app.tracking.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.data.source.nps.WootricViewerModule
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase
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

open class ChatAdviceFragment : ChatBaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    var callback: ChatAdviceCallback? = null

    /**
     * Filled in onCreate from the viewer module's factory; it stays null before that.
     */
    var wootricViewer: WootricViewer? = null

    /** The parts the advice presenter turns on and off (the message input). */
    @JvmField
    val binding = app.binding.ChatAdviceBinding(this)

    /** The advice chat screen this fragment is attached to (the presenter closes it once the advice is accepted). */
    @JvmField
    var host: Any? = null

    /**
     * Uses a non-null assertion, so a call before onAttach or after onDetach throws a
     * NullPointerException instead of being ignored.
     */
    final override fun hideResolveButton() {
        callback!!.hideResolveButton()
    }

    /**
     * Same attachment rule as hideResolveButton: the callback must be set when the base class
     * calls this.
     */
    final override fun showResolveButton() {
        callback!!.showResolveButton()
    }

    /**
     * Builds the dialog from requireContext(), so it may only run while attached. Only the
     * positive button does anything: it calls resolveAdviceClicked. The cancel handler is empty.
     */
    fun showResolveDialog() {
        val builder = DialogBuilder(
            requireContext(),
            R.style.RedesignedDialogTheme
        )
        builder.setTitle(R.string.advice_resolve_dialog_title)
        builder.setMessage(R.string.advice_resolve_dialog_body)
        builder
            .setPositiveButton(R.string.advice_resolve_dialog_positive) { _, _ ->
                resolveAdviceClicked()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    /** The advice chat's back press: the list presenter decides (it closes the screen). */
    val backPressHandler = BackPressHandler { presenter.onBackPressed() }

    /**
     * Declared as a fun interface so that backPressHandler can be built from a lambda that
     * forwards to presenter.onBackPressed().
     */
    fun interface BackPressHandler {
        fun handleBackPress()
    }

    /** The resolve button: asks first (showResolveDialog). */
    fun resolveAdvice() {
        showResolveDialog()
    }

    /** Confirmed: the send-message fragment's advice presenter resolves the advice. */
    fun resolveAdviceClicked() {
        (sendMessageFragment as telnerix.SendMessageAdviceFragment).resolveAdvice()
    }

    /**
     * host is stored before the type check, so it keeps the context even when the check fails and
     * the method throws.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context
        // The check uses the runtime class of the context, so an activity that implements
        // ChatAdviceCallback passes and any other context fails at attach time rather than at the
        // first button call.
        if (ChatAdviceCallback::class.java.isAssignableFrom(context.javaClass)) {
            callback = context as ChatAdviceCallback
        } else {
            throw RuntimeException("$context must implement ChatAdviceCallback")
        }
    }

    /**
     * The callback is cleared before super.onDetach(), so from here on hide/showResolveButton
     * would throw.
     */
    final override fun onDetach() {
        callback = null
        super.onDetach()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same key is used for the child fragment's arguments further down. The cast is
        // non-null, so a missing extra makes it throw and stops onCreate before the presenter is
        // built.
        val initData = IntentExtras.getExtra(
            context,
            "EXTRA_CHAT_ADVICE_INITIALIZATION_OBJECT",
            arguments
        ) as ChatAdviceInitializationObject

        // activity!! depends on onCreate running while attached. All components below are read
        // from the application object.
        val application = activity!!.application as LanriDor
        val mimRepositoryComponent = application.mimRepositoryComponent
        val backendRepositoryComponent = application.backendRepositoryComponent
        val remoteConfigurationRepositoryComponent =
            application.remoteConfigurationRepositoryComponent
        val sessionComponent = application.sessionComponent
        val schedulerProvider = SchedulerProvider.instance()
        val preferences = Preferences
        // Both Firebase parts come from one shared AnalyticsModule and are cast to their concrete
        // types before being put into FirebaseAnalyticsEvents.
        val analyticsModule = ComponentHolder.instance.analyticsModule as AnalyticsModule
        val analyticsEvents = FirebaseAnalyticsEvents(
            analyticsModule.firebaseAnalytics as FirebaseAnalytics,
            analyticsModule.eventTracker as EventTracker
        )
        val chatUseCase = ChatFeatureUseCases.instance.chatUseCase()
        val teamUseCase = ChatFeatureUseCases.instance.teamUseCase()
        val callUseCase = ChatFeatureUseCases.instance.callUseCase()
        val workManager = WorkManagerViewModel.getInstance(requireContext())
        val accountUseCase = AccountUseCases.instance.accountUseCase()
        val wootricViewerModule = WootricViewerModule(requireActivity())

        // Each use case that needs a session gets the result of its own keepSessionUseCase() call.
        // The first one builds LoadMessagesUseCase and its message data source.
        val keepSessionUseCase = sessionComponent.keepSessionUseCase()
        val loadMessagesUseCase = LoadMessagesUseCase(
            keepSessionUseCase,
            RepositoryProviders.mimDataSource(keepSessionUseCase, mimRepositoryComponent),
            ChatEntryUtils()
        )
        val imageSessionUseCase = sessionComponent.keepSessionUseCase()
        // Dependencies taken from a component go through Checks.requireFromComponent before they
        // are used. Most use cases below repeat this read-check-construct pattern.
        Checks.requireFromComponent(imageSessionUseCase)
        val images = backendRepositoryComponent.images()
        Checks.requireFromComponent(images)
        val sendChatImageToEmailUseCase = SendChatImageToEmailUseCase(imageSessionUseCase, images)
        val usersSessionUseCase = sessionComponent.keepSessionUseCase()
        val getUsersStatusesUseCase = GetUsersStatusesUseCase(
            usersSessionUseCase,
            RepositoryProviders.users(usersSessionUseCase, backendRepositoryComponent)
        )
        // mimRepository is read again for each use case that needs it, and each read gets its own
        // check.
        val historyMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(historyMimRepository)
        val syncMoreHistoricMessagesUseCase = SyncMoreHistoricMessagesUseCase(historyMimRepository)
        val cardsSessionUseCase = sessionComponent.keepSessionUseCase()
        val loadCardDetailsUseCase = LoadCardDetailsUseCase(
            cardsSessionUseCase,
            RepositoryProviders.cards(cardsSessionUseCase, backendRepositoryComponent)
        )
        val readMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(readMimRepository)
        val markAsReadUseCase = MarkAsReadUseCase(readMimRepository)
        val undoSessionUseCase = sessionComponent.keepSessionUseCase()
        Checks.requireFromComponent(undoSessionUseCase)
        val undo = backendRepositoryComponent.undo()
        Checks.requireFromComponent(undo)
        val undoUseCase = UndoUseCase(undoSessionUseCase, undo)
        val eventsSessionUseCase = sessionComponent.keepSessionUseCase()
        val getChatEventPublisherUseCase = GetChatEventPublisherUseCase(
            eventsSessionUseCase,
            RepositoryProviders.mimDataSource(eventsSessionUseCase, mimRepositoryComponent)
        )
        val userMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(userMimRepository)
        val loadAuthenticatedUserUseCase = LoadAuthenticatedUserUseCase(userMimRepository)
        val chatEntryUtils = ChatEntryUtils()
        val searchTextUtils = SearchTextUtils()
        val uploadMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(uploadMimRepository)
        // A second SchedulerProvider.instance() call feeds the upload use case; it is checked with
        // requireFromProvider, not requireFromComponent.
        val uploadSchedulerProvider = SchedulerProvider.instance()
        Checks.requireFromProvider(uploadSchedulerProvider)
        val saveUploadFileUseCase = SaveUploadFileUseCase(uploadMimRepository, uploadSchedulerProvider)
        val remoteConfigurationRepository =
            remoteConfigurationRepositoryComponent.remoteConfigurationRepository()
        Checks.requireFromComponent(remoteConfigurationRepository)
        val reachableUtils = ReachableUtils(remoteConfigurationRepository)
        val roomSessionUseCase = sessionComponent.keepSessionUseCase()
        Checks.requireFromComponent(roomSessionUseCase)
        val chatRoom = backendRepositoryComponent.chatRoom()
        Checks.requireFromComponent(chatRoom)
        val loadGroupChatFromMimIdUseCase = LoadGroupChatFromMimIdUseCase(roomSessionUseCase, chatRoom)
        val resendMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(resendMimRepository)
        val resendPendingChatMessages = ResendPendingChatMessages(resendMimRepository)
        val draftMimRepository = mimRepositoryComponent.mimRepository
        Checks.requireFromComponent(draftMimRepository)
        val getDraftMessageUseCase = GetDraftMessageUseCase(draftMimRepository)

        // Assigns the presenter field inherited from the base fragment. The arguments are
        // positional, so their order must match the ChatAdvicePresenter constructor exactly.
        presenter = ChatAdvicePresenter(
            initData,
            loadMessagesUseCase,
            sendChatImageToEmailUseCase,
            getUsersStatusesUseCase,
            syncMoreHistoricMessagesUseCase,
            loadCardDetailsUseCase,
            markAsReadUseCase,
            undoUseCase,
            getChatEventPublisherUseCase,
            loadAuthenticatedUserUseCase,
            chatEntryUtils,
            scheduling.MessageRepository.getInstance(),
            preferences,
            analyticsEvents,
            searchTextUtils,
            chatUseCase,
            teamUseCase,
            workManager,
            saveUploadFileUseCase,
            reachableUtils,
            accountUseCase,
            loadGroupChatFromMimIdUseCase,
            resendPendingChatMessages,
            getDraftMessageUseCase,
            callUseCase,
        )
        eventHandler = SwitchHandler(29)

        // The image loader is checked and then stored on the inherited picassoImages field for use
        // by the base fragment.
        val picassoImages = backendRepositoryComponent.picassoImages()
        Checks.requireFromComponent(picassoImages)
        this.picassoImages = picassoImages
        wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)
        // The child gets the same initialization object under the same key that was read above, so
        // both fragments work on the same advice.
        val sendMessageAdviceFragment = SendMessageAdviceFragment()
        sendMessageAdviceFragment.setArguments(
            Bundle().apply {
                putSerializable(
                    "EXTRA_CHAT_ADVICE_INITIALIZATION_OBJECT",
                    initData
                )
            })
        // sendMessageFragment is set before the transaction is committed, so the cast in
        // resolveAdviceClicked holds as soon as onCreate returns.
        sendMessageFragment = sendMessageAdviceFragment
        // commit() schedules the add rather than running it at once. The fragment's layout must
        // contain sendMessageFragmentContainer by the time the transaction runs.
        childFragmentManager.beginTransaction()
            .add(
                R.id.sendMessageFragmentContainer,
                sendMessageAdviceFragment
            )
            .commit()
    }
}
