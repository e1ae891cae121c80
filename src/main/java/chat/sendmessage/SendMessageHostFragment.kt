/*
 * Hosts the send-message screen. onCreate reads the conversation id, title and recipient id from
 * the arguments and wires each use case by hand from the application's components. It builds a
 * SendMessagePresenter from them and assigns the presenter and the image loader to the base
 * fragment. It then puts a ChatSendMessageFragment with the same three arguments in
 * sendMessageFragmentContainer. After recreation it reuses the child that the fragment manager
 * restored instead of adding a second one.
 */
package chat.sendmessage

import android.os.Bundle
import app.analytics.FirebaseAnalyticsEvents
import app.peldador.ChatSendMessageFragment
import components.AppComponent as FieldElement
import app.chat.gson.ChatEntryUtils
import app.dispatch5.ViewFinder
import app.tasks2.WorkManagerViewModel
import app.team.search.SearchTextUtils
import ixnevio.AdviceUtils
import auth.AuthCallback
import codec.MediaCodecHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import di.Checks
import extras.IntentExtras
import providers.ChatProviders
import routing.ChatRouter
import scheduling.SchedulerProvider as MessageRepository
import tracking.EventTracker
import uploads.UploadProviders
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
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

open class SendMessageHostFragment : ChatBaseFragment() {
    /** A direct chat's advice state over the chat's entries (ChatSendMessageView.enableAdvice sets it before each send). */
    @JvmField
    val adviceState = app.chat.advice.AdviceState(entries)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three keys are written again into the child's bundle below, so renaming one here
        // needs the same change there.
        val conversationId: String = IntentExtras.getString(context, "CONVERSATION_ID", arguments)
        title = IntentExtras.getString(context, "CONVERSATION_TITLE", arguments)
        val recipientId: Long = IntentExtras.getLong(context, "RECIPIENT_ID", arguments)
        // The presenter's user id list is built from this single recipient id.
        val userIds = ViewFinder.listOfIds(recipientId)
        // onCreate runs after the fragment is attached, so activity is set here. The cast throws
        // if the application is not a LanriDor.
        val application = activity!!.application as LanriDor

        val mimRepositoryComponent = application.mimRepositoryComponent()
        val backendRepositoryComponent = application.backendRepositoryComponent()
        val sessionComponent = application.sessionComponent()
        val remoteConfigurationRepositoryComponent = application.remoteConfigurationRepositoryComponent()

        val schedulerProvider = MessageRepository.getInstance()
        // The holder's first and second values are cast to FirebaseAnalytics and EventTracker; if
        // it holds other types, onCreate fails with ClassCastException.
        val analyticsHolder = AuthCallback.instance.analyticsHolder as FieldElement
        val analytics = FirebaseAnalyticsEvents(
            analyticsHolder.first as FirebaseAnalytics,
            analyticsHolder.second as EventTracker
        )
        val chatProvider = ChatProviders.instance.chatProvider()
        val mediaProvider = ChatProviders.instance.mediaProvider()
        val draftProvider = ChatProviders.instance.draftProvider()
        val workManager = WorkManagerViewModel.getInstance(requireContext())
        val uploadProvider = UploadProviders.instance.uploadProvider()

        // Each use case receives its own session use case instance.
        val messagesSession = sessionComponent.keepSessionUseCase()
        val loadMessagesUseCase = LoadMessagesUseCase(
            messagesSession,
            AdviceUtils.getMimRepository(messagesSession, mimRepositoryComponent),
            ChatEntryUtils()
        )
        val emailSession = sessionComponent.keepSessionUseCase()
        Checks.checkFromComponent(emailSession)
        val images = backendRepositoryComponent.images()
        Checks.checkFromComponent(images)
        val sendChatImageToEmailUseCase = SendChatImageToEmailUseCase(emailSession, images)
        val usersSession = sessionComponent.keepSessionUseCase()
        val getUsersStatusesUseCase = GetUsersStatusesUseCase(
            usersSession,
            AdviceUtils.getUsers(usersSession, backendRepositoryComponent)
        )
        // Each use case that needs the message repository gets it from a fresh getMimRepository
        // call instead of sharing one value.
        val historyRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(historyRepository)
        val syncMoreHistoricMessagesUseCase = SyncMoreHistoricMessagesUseCase(historyRepository)
        val cardsSession = sessionComponent.keepSessionUseCase()
        val loadCardDetailsUseCase = LoadCardDetailsUseCase(
            cardsSession,
            AdviceUtils.getCards(cardsSession, backendRepositoryComponent)
        )
        val readRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(readRepository)
        val markAsReadUseCase = MarkAsReadUseCase(readRepository)
        val undoSession = sessionComponent.keepSessionUseCase()
        Checks.checkFromComponent(undoSession)
        val undo = backendRepositoryComponent.undo()
        Checks.checkFromComponent(undo)
        val undoUseCase = UndoUseCase(undoSession, undo)
        val eventsSession = sessionComponent.keepSessionUseCase()
        val getChatEventPublisherUseCase = GetChatEventPublisherUseCase(
            eventsSession,
            AdviceUtils.getMimRepository(eventsSession, mimRepositoryComponent)
        )
        val userRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(userRepository)
        val loadAuthenticatedUserUseCase = LoadAuthenticatedUserUseCase(userRepository)
        // This is a second ChatEntryUtils, separate from the one given to LoadMessagesUseCase;
        // this one goes straight to the presenter.
        val chatEntryUtils = ChatEntryUtils()
        val searchTextUtils = SearchTextUtils()
        val uploadRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(uploadRepository)
        val uploadSchedulerProvider = MessageRepository.getInstance()
        Checks.checkFromProvides(uploadSchedulerProvider)
        val saveUploadFileUseCase = SaveUploadFileUseCase(uploadRepository, uploadSchedulerProvider)
        val remoteConfigurationRepository = remoteConfigurationRepositoryComponent.remoteConfigurationRepository()
        Checks.checkFromComponent(remoteConfigurationRepository)
        val chatRouter = ChatRouter(remoteConfigurationRepository)
        val resendRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(resendRepository)
        val resendPendingChatMessages = ResendPendingChatMessages(resendRepository)
        val draftRepository = mimRepositoryComponent.getMimRepository()
        Checks.checkFromComponent(draftRepository)
        val getDraftMessageUseCase = GetDraftMessageUseCase(draftRepository)

        // Arguments are positional and must follow SendMessagePresenter's constructor order; title
        // is the value just read from the arguments.
        val sendMessagePresenter = SendMessagePresenter(
            false,
            conversationId,
            title,
            userIds,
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
            analytics,
            schedulerProvider,
            Preferences,
            searchTextUtils,
            chatProvider,
            mediaProvider,
            workManager,
            saveUploadFileUseCase,
            uploadProvider,
            chatRouter,
            resendPendingChatMessages,
            getDraftMessageUseCase,
            draftProvider
        )
        // The presenter starts with no load in progress and no pending message before the base
        // fragment receives it.
        sendMessagePresenter.isLoadingMore = false
        sendMessagePresenter.pendingMessage = null
        presenter = sendMessagePresenter
        mediaCodecHelper = MediaCodecHelper(29)
        val picasso = backendRepositoryComponent.picassoImages()
        Checks.checkFromComponent(picasso)
        // presenter and picassoImages are both set on the base fragment before any child fragment
        // is attached.
        picassoImages = picasso
        val conversationTitle = title
        // The bundle is built on every create but is used only when a new child is made.
        val bundle = Bundle().apply {
            putString(
                "CONVERSATION_ID",
                conversationId
            )
            putString("CONVERSATION_TITLE", conversationTitle)
            putLong("RECIPIENT_ID", recipientId)
        }
        // The lookup happens only when savedInstanceState is non-null, since only then can the
        // fragment manager already hold a restored child; on a first create restoredFragment is
        // null.
        val restoredFragment = savedInstanceState?.let {
            // The safe cast gives null if the container holds some other fragment type, and a new
            // ChatSendMessageFragment is then created and added.
            childFragmentManager.findFragmentById(R.id.sendMessageFragmentContainer) as? ChatSendMessageFragment
        }
        sendMessageFragment = restoredFragment ?: ChatSendMessageFragment().apply { arguments = bundle }
        // Returning here keeps a restored child from being added to the container a second time.
        if (restoredFragment != null) return
        // Runs only for a newly created child; the transaction names sendMessageFragmentContainer
        // and the new sendMessageFragment.
        androidx.fragment.app.a_2(childFragmentManager).apply {
            d(R.id.sendMessageFragmentContainer, sendMessageFragment, null)
            g()
        }
    }
}
