/*
 * Sets up the conversation screen for one team conversation. onCreate reads the team,
 * conversation, title and participant ids from the arguments and builds the presenter from use
 * cases over the application's repository components. It then attaches a ForumChatFragment child
 * that receives the same team, conversation and title. onViewCreated hands off to the base class's
 * setupViews. onCreate runs before onViewCreated, so the presenter, media helper and image loader
 * are set before views are set up. Both lifecycle overrides are final, so subclasses cannot change
 * this order.
 */
package chat

import analytics.AnalyticsTrackers
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.chat.gson.ChatEntryUtils
import codec.MediaCodecHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import app.analytics.FirebaseAnalyticsEvents as AnalyticsEvents
import executors.ExecutorProviderInternal
import extras.IntentExtras
import forum.chat.ForumChatFragment
import instrumentation.AnswersInstrumentationComponent
import lists.ListUtils
import scheduling.SchedulerProvider as MessageRepository
import routing.ChatRouter
import saver.SaverExecutorProvider
import app.team.search.SearchTextUtils
import session.getCards
import session.getMimRepository
import session.getUsers
import app.tasks2.WorkManagerViewModel
import tracking.EventTracker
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

open class ChatConversationFragment : ChatBaseFragment() {

    /** The conversation's presenter, as this fragment builds it: the chat fragment's presenter. */
    var viewModel: app.chat.presenter.ChatFragmentPresenter
        get() = presenter
        set(value) {
            // viewModel has no backing field of its own, so assigning it replaces the base class's
            // presenter, and reading either one returns the same object.
            presenter = value
        }

    /** The forum chat's layout model (its toolbar title). */
    val layout = forumlayout.ForumChatLayout()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TEAM_ID is required: if the extra is missing, the null fails the cast to Long and
        // onCreate throws. A value stored as another type also fails the cast.
        val mTeamId = IntentExtras.getExtra(context, "TEAM_ID", arguments) as Long
        val mConversationId = IntentExtras.getStringExtra(context, "CONVERSATION_ID", arguments)
        // title is the base class's property. It is set here, before the presenter and the child
        // fragment read it, so both get the value from the arguments.
        title = IntentExtras.getStringExtra(context, "CONVERSATION_TITLE", arguments)
        // USER_IDS is turned into the participants list that is passed to the presenter.
        val mParticipantsIds = ListUtils.toArrayList(
            IntentExtras.getArrayExtra(context, "USER_IDS", arguments)
        )
        // activity!! holds because a fragment is attached to its activity before onCreate runs.
        // The application must be a LanriDor, or the cast throws.
        val application = activity!!.application as LanriDor

        // These components are read once from the application, and every use case built below
        // takes its session and repositories from them.
        val mimRepositoryComponent = application.mimRepositoryComponent
        val backendRepositoryComponent = application.backendRepositoryComponent
        val sessionComponent = application.sessionComponent
        val remoteConfigurationRepositoryComponent =
            application.remoteConfigurationRepositoryComponent
        // Each use case is created new for this screen. Several share the same keepSessionUseCase
        // and mimRepository instances. A !! on a component call or repository throws if that value
        // is null, and onCreate stops before the presenter is assigned. schedulerProvider and
        // saveUploadFileUseCase use the same MessageRepository.getInstance() accessor.
        viewModel = ChatConversationViewModel(
            teamId = mTeamId,
            conversationId = mConversationId,
            conversationTitle = title,
            participantsIds = mParticipantsIds,
            getMessages = (
                    sessionComponent.keepSessionUseCase.let { keepSessionUseCase ->
                        LoadMessagesUseCase(
                            keepSessionUseCase,
                            keepSessionUseCase.getMimRepository(
                                mimRepositoryComponent
                            ),
                            ChatEntryUtils()
                        )
                    }
                    ),
            sendChatImageToEmail = (
                    SendChatImageToEmailUseCase(
                        sessionComponent.keepSessionUseCase!!,
                        backendRepositoryComponent.images()!!
                    )
                    ),
            getUsersStatuses = (
                    sessionComponent.keepSessionUseCase.let { keepSessionUseCase ->
                        GetUsersStatusesUseCase(
                            keepSessionUseCase,
                            keepSessionUseCase.getUsers(
                                backendRepositoryComponent
                            )
                        )
                    }
                    ),
            syncMoreHistoricMessages = (
                    SyncMoreHistoricMessagesUseCase(
                        mimRepositoryComponent.mimRepository!!
                    )
                    ),
            loadTeamUseCase = (
                    LoadTeamUseCase(
                        sessionComponent.keepSessionUseCase!!,
                        backendRepositoryComponent.teams()!!
                    )
                    ),
            loadCardDetailsUseCase = (
                    sessionComponent.keepSessionUseCase.let { keepSessionUseCase ->
                        LoadCardDetailsUseCase(
                            keepSessionUseCase,
                            keepSessionUseCase.getCards(
                                backendRepositoryComponent
                            )
                        )
                    }
                    ),
            markAsReadUseCase = (
                    MarkAsReadUseCase(
                        mimRepositoryComponent.mimRepository!!
                    )
                    ),
            undoUseCase = (
                    UndoUseCase(
                        sessionComponent.keepSessionUseCase!!,
                        backendRepositoryComponent.undo()!!
                    )
                    ),
            getChatEventPublisherUseCase = (
                    sessionComponent.keepSessionUseCase.let { keepSessionUseCase ->
                        GetChatEventPublisherUseCase(
                            keepSessionUseCase,
                            keepSessionUseCase.getMimRepository(
                                mimRepositoryComponent
                            )
                        )
                    }
                    ), loadAuthenticatedUserUseCase = (
                    LoadAuthenticatedUserUseCase(
                        mimRepositoryComponent.mimRepository!!
                    )
                    ),
            chatEntryUtils = ChatEntryUtils(),
            schedulerProvider = MessageRepository.getInstance(),
            preferences = Preferences,
            analyticsEvents = (AnswersInstrumentationComponent.trackers as AnalyticsTrackers)
                .let { trackers ->
                    AnalyticsEvents(
                        trackers.firebaseAnalytics as FirebaseAnalytics,
                        trackers.eventTracker as EventTracker
                    )
                },
            searchTextUtils = SearchTextUtils(),
            callbackExecutor = ExecutorProviderInternal.provideExecutorBackground(),
            uiExecutor = ExecutorProviderInternal.provideExecutorUI(),
            viewModelProvider = WorkManagerViewModel.getInstance(requireContext()),
            saveUploadFileUseCase = (
                    SaveUploadFileUseCase(
                        mimRepositoryComponent.mimRepository!!,
                        MessageRepository.getInstance()!!
                    )
                    ),

            ioExecutor = SaverExecutorProvider.provideExecutorIo(),

            chatRouter = ChatRouter(
                remoteConfigurationRepositoryComponent.remoteConfigurationRepository()!!,
            ),

            resendPendingChatMessages = (
                    ResendPendingChatMessages(
                        mimRepositoryComponent.mimRepository!!,
                    )
                    ),
            getDraftMessageUseCase = (
                    GetDraftMessageUseCase(
                        mimRepositoryComponent.mimRepository!!,
                    )
                    ),

            computationExecutor = ExecutorProviderInternal.provideExecutorComputation(),

            )

        // mediaCodecHelper and picassoImages are base-class fields. They are filled here in
        // onCreate, so they are already set when onViewCreated calls setupViews.
        mediaCodecHelper = MediaCodecHelper(29)
        picassoImages = backendRepositoryComponent.picassoImages()!!

        // Copied into a local so the child gets the title as read at this point. Later writes to
        // title do not change it.
        val conversationTitle = title
        // After a configuration change or process restore, the child fragment manager has already
        // recreated the ForumChatFragment in this container. Looking it up by id reuses that
        // fragment instead of creating a second one.
        val restoredFragment = childFragmentManager
            .findFragmentById(R.id.sendMessageFragmentContainer) as? ForumChatFragment
        // A new child gets the same TEAM_ID, CONVERSATION_ID and CONVERSATION_TITLE keys that this
        // fragment read, so both fragments refer to one conversation.
        sendMessageFragment = restoredFragment ?: ForumChatFragment().apply {
            arguments = Bundle().apply {
                putLong("TEAM_ID", mTeamId)
                putString("CONVERSATION_ID", mConversationId)
                putString("CONVERSATION_TITLE", conversationTitle)
            }
        }

        // A restored child is already in the container. Only a newly created one is added, so the
        // container never ends up with two children.
        if (restoredFragment == null) {
            // The commit block calls commit(), which schedules the transaction rather than running
            // it at once. commit() throws if the state has already been saved, and that does not
            // happen during onCreate.
            childFragmentManager.commit {
                add(R.id.sendMessageFragmentContainer, sendMessageFragment, null)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews runs only after super.onViewCreated has finished and after onCreate has
        // assigned the presenter.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
