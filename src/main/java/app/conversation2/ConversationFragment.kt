/*
 * Reads the team id, conversation id, title and user ids from the fragment arguments and builds
 * every use case and helper the chat screen needs from the application's mim, backend, session and
 * remote-configuration components. These are passed, in one long positional list, to a new
 * ConversationPresenter stored on the fragment. Most backend-backed use cases get their own
 * keepSessionUseCase instance, which is shared only with that use case's data source. After the
 * presenter, onCreate sets the media codec helper and picasso images, then builds a
 * SendMessageFragment from the same team id, conversation id and title and hands it, with
 * sendMessageFragmentContainer, to calls on an a_2 built from childFragmentManager.
 */
package app.conversation2

import ixnevio.AdviceUtils
import analytics.EventTracker
import android.os.Bundle
import androidx.fragment.app.a_2
import authdi.AuthModule
import binding.AnalyticsComponent
import app.chat.gson.ChatEntryUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import extras.IntentExtras
import filesdi.FilesModule
import inject.Preconditions
import listutil.ListUtils
import codec.MediaCodecHelper
import provider.AuthCallback
import router.ChatRouter
import scheduling.SchedulerProvider as MessageRepository
import app.team.search.SearchTextUtils
import sendmessage.SendMessageFragment
import app.analytics.FirebaseAnalyticsEvents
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
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import app.tasks2.WorkManagerViewModel

class ConversationFragment : ChatBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // teamId is nullable at this point and stays so until it is forced non-null further down,
        // so a missing TEAM_ID does not fail here.
        val teamId = IntentExtras.getLong(context, "TEAM_ID", arguments)
        val mimConversationId = IntentExtras.getString(context, "CONVERSATION_ID", arguments)
        title = IntentExtras.getString(context, "CONVERSATION_TITLE", arguments)
        // USER_IDS goes through ListUtils.toArrayList, so the presenter receives an ArrayList
        // rather than whatever list type IntentExtras returns.
        val receiverId = ListUtils.toArrayList(IntentExtras.getStringList(context, "USER_IDS", arguments))

        // Requires the fragment to be attached when onCreate runs. Also requires the application
        // to be a LanriDor, otherwise the cast throws ClassCastException.
        val application = activity!!.application as LanriDor
        val mimRepositoryComponent = application.mimRepositoryComponent
        val backendRepositoryComponent = application.backendRepositoryComponent
        val sessionComponent = application.sessionComponent
        val remoteConfigurationRepositoryComponent = application
                .remoteConfigurationRepositoryComponent
        // The team id is required.
        teamId!!
        // This local shadows the title property and captures it once, so the presenter and the
        // child's bundle both get the same value.
        val title = this.title
        // MessageRepository is the import alias of scheduling.SchedulerProvider, so this holds a
        // scheduler provider, not a message repository.
        val schedulerProvider = MessageRepository.getInstance()
        // Throws ClassCastException if the component held by AuthCallback is not an
        // AnalyticsComponent; the next two casts fail the same way.
        val analyticsComponent = AuthCallback.analyticsComponent as AnalyticsComponent
        val analyticsEvents = FirebaseAnalyticsEvents(
                analyticsComponent.firebaseAnalytics as FirebaseAnalytics,
                analyticsComponent.eventTracker as EventTracker
        )
        val uploadExecutor = FilesModule.uploadExecutor()
        val downloadExecutor = FilesModule.downloadExecutor()
        val previewExecutor = FilesModule.previewExecutor()
        val workManager = WorkManagerViewModel.from(requireContext())
        val authExecutor = AuthModule.authExecutor()

        // The same keep-session instance goes to both the data source and the use case, so the two
        // share it; each later group asks for a fresh one.
        val messagesKeepSession = sessionComponent.keepSessionUseCase()
        val messagesSource = AdviceUtils.mimDataSource(messagesKeepSession, mimRepositoryComponent)
        val loadMessagesUseCase = LoadMessagesUseCase(messagesKeepSession, messagesSource, ChatEntryUtils())

        val imagesKeepSession = sessionComponent.keepSessionUseCase()
        Preconditions.checkNotNull(imagesKeepSession)
        val images = backendRepositoryComponent.images()
        Preconditions.checkNotNull(images)
        val sendChatImageToEmailUseCase = SendChatImageToEmailUseCase(imagesKeepSession, images)

        val usersKeepSession = sessionComponent.keepSessionUseCase()
        val users = AdviceUtils.users(usersKeepSession, backendRepositoryComponent)
        val getUsersStatusesUseCase = GetUsersStatusesUseCase(usersKeepSession, users)

        // mimRepository is read again for each use case that needs it instead of once into a
        // shared local.
        val historyRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(historyRepository)
        val syncMoreHistoricMessagesUseCase = SyncMoreHistoricMessagesUseCase(historyRepository)

        val teamsKeepSession = sessionComponent.keepSessionUseCase()
        Preconditions.checkNotNull(teamsKeepSession)
        val teams = backendRepositoryComponent.teams()
        Preconditions.checkNotNull(teams)
        val loadTeamUseCase = LoadTeamUseCase(teamsKeepSession, teams)

        val cardsKeepSession = sessionComponent.keepSessionUseCase()
        val cards = AdviceUtils.cards(cardsKeepSession, backendRepositoryComponent)
        val loadCardDetailsUseCase = LoadCardDetailsUseCase(cardsKeepSession, cards)

        val readRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(readRepository)
        val markAsReadUseCase = MarkAsReadUseCase(readRepository)

        val undoKeepSession = sessionComponent.keepSessionUseCase()
        Preconditions.checkNotNull(undoKeepSession)
        val undo = backendRepositoryComponent.undo()
        Preconditions.checkNotNull(undo)
        val undoUseCase = UndoUseCase(undoKeepSession, undo)

        val eventsKeepSession = sessionComponent.keepSessionUseCase()
        val eventsSource = AdviceUtils.mimDataSource(eventsKeepSession, mimRepositoryComponent)
        val getChatEventPublisherUseCase = GetChatEventPublisherUseCase(eventsKeepSession, eventsSource)

        val userRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(userRepository)
        val loadAuthenticatedUserUseCase = LoadAuthenticatedUserUseCase(userRepository)

        // A second ChatEntryUtils, separate from the one handed to LoadMessagesUseCase, is given
        // to the presenter.
        val chatEntryUtils = ChatEntryUtils()
        val searchTextUtils = SearchTextUtils()

        val uploadRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(uploadRepository)
        // getInstance is called a second time rather than reusing schedulerProvider.
        val uploadSchedulerProvider = MessageRepository.getInstance()
        Preconditions.checkNotNullProvided(uploadSchedulerProvider)
        val saveUploadFileUseCase = SaveUploadFileUseCase(uploadRepository, uploadSchedulerProvider)

        val remoteConfigurationRepository = remoteConfigurationRepositoryComponent.remoteConfigurationRepository()
        Preconditions.checkNotNull(remoteConfigurationRepository)
        val chatRouter = ChatRouter(remoteConfigurationRepository)

        val resendRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(resendRepository)
        val resendPendingChatMessages = ResendPendingChatMessages(resendRepository)

        val draftRepository = mimRepositoryComponent.mimRepository
        Preconditions.checkNotNull(draftRepository)
        val getDraftMessageUseCase = GetDraftMessageUseCase(draftRepository)

        // Arguments are positional, so their order must match the ConversationPresenter
        // constructor exactly; Preferences is passed as the object itself, not an instance.
        presenter = ConversationPresenter(
            teamId, mimConversationId, title, receiverId,
                loadMessagesUseCase,
                sendChatImageToEmailUseCase,
                getUsersStatusesUseCase,
                syncMoreHistoricMessagesUseCase,
                loadTeamUseCase,
                loadCardDetailsUseCase,
                markAsReadUseCase,
                undoUseCase,
                getChatEventPublisherUseCase,
                loadAuthenticatedUserUseCase,
                chatEntryUtils,
                analyticsEvents,
                schedulerProvider,
                Preferences,
                searchTextUtils,
                uploadExecutor,
                downloadExecutor,
                workManager,
                saveUploadFileUseCase,
                authExecutor,
                chatRouter,
                resendPendingChatMessages,
                getDraftMessageUseCase,
                previewExecutor
        )
        mediaCodecHelper = MediaCodecHelper(29)
        val picassoImages = backendRepositoryComponent.picassoImages()
        Preconditions.checkNotNull(picassoImages)
        // Stored on the fragment alongside presenter, mediaCodecHelper and sendMessageFragment.
        this.picassoImages = picassoImages

        // The child's arguments reuse the parent's keys so it can read them under the same names.
        val sendMessageFragment = SendMessageFragment()
        val bundle = Bundle()
        bundle.putLong("TEAM_ID", teamId)
        bundle.putString("CONVERSATION_ID", mimConversationId)
        // title may be null here, and the child is then given a null title.
        bundle.putString("CONVERSATION_TITLE", title)
        sendMessageFragment.arguments = bundle
        // The child is kept on the fragment as well as being handed to the transaction below.
        this.sendMessageFragment = sendMessageFragment

        val transaction = a_2(childFragmentManager)
        transaction.d(R.id.sendMessageFragmentContainer, sendMessageFragment, null)
        transaction.g()
    }

}
