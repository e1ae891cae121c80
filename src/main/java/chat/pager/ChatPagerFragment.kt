/*
 * Builds the chat screen's dependencies when this pager fragment is created, then places a
 * message-composer child fragment under it. onCreate reads the pager UUID, conversation id, title
 * and user ids from the fragment arguments. It pulls repository components from the application
 * object, builds the use cases from them and passes everything to viewUtils. It then passes the
 * pager UUID, conversation id and title on to a PagerSendMessageFragment. onAttach requires the
 * host context to implement ChatPagerCallback and keeps it in pagerCallback until onDetach clears
 * it.
 */
package chat.pager

import android.content.Context
import android.os.Bundle
import analytics.ChatScreenAnalytics
import app.chat.gson.ChatEntryUtils
import app.dispatch5.ViewFinder
import app.tasks2.WorkManagerViewModel
import app.team.search.SearchTextUtils
import auth.AuthCallback
import callbacks.ChatPagerCallback
import codec.MediaCodecHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import executors.AppExecutors
import extras.IntentExtras
import pager.send.PagerSendMessageFragment
import providers.ExecutorProvider
import repositories.RepositoryProvider
import routing.ChatRouter
import scheduling.SchedulerProvider as MessageRepository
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
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import util.ObjectPair

/**
 * The class is open, but onCreate, onAttach and onDetach are final, so subclasses cannot change
 * this wiring or the callback handling.
 */
open class ChatPagerFragment : ChatBaseFragment() {

    /**
     * Null before onAttach and again after onDetach, so callers must check it before use.
     */
    var pagerCallback: ChatPagerCallback? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All four values are read from this fragment's arguments under fixed keys, and the first
        // three are forwarded to the child composer below.
        val pagerUuid = IntentExtras.argAsString(context, "PAGER_UUID", arguments)
        val conversationId = IntentExtras.argAsString(context, "CONVERSATION_ID", arguments)
        title = IntentExtras.argAsString(context, "CONVERSATION_TITLE", arguments)
        val userIds = ViewFinder.toArrayList(IntentExtras.argAsLongList(context, "USER_IDS", arguments))

        // Throws ClassCastException if the application is not a LanriDor.
        val app = requireActivity().application as LanriDor
        val mimRepositoryComponent = app.mimRepositoryComponent()
        val backendRepositoryComponent = app.backendRepositoryComponent()
        val appComponentHolder = app.appComponentHolder()
        val remoteConfigurationRepositoryComponent = app.remoteConfigurationRepositoryComponent()
        val title = this.title
        val schedulerProvider = MessageRepository.getInstance()
        val preferences = Preferences
        // AuthCallback's dependencies must be an ObjectPair holding FirebaseAnalytics first and
        // EventTracker second; anything else throws ClassCastException here.
        val analyticsPair = AuthCallback.instance.dependencies as ObjectPair
        val analytics = analyticsPair.first as FirebaseAnalytics
        val tracker = analyticsPair.second as EventTracker
        val chatScreenAnalytics = ChatScreenAnalytics(analytics, tracker)
        val singleExecutor = AppExecutors.instance.single()
        val backgroundAndUiExecutor = AppExecutors.instance.backgroundAndUi()
        val sqliteExecutor = AppExecutors.instance.sqlite()
        val workManagerViewModel = WorkManagerViewModel.from(requireContext())
        val executor = ExecutorProvider.instance.executor()

        // Each session-based use case gets its own keepSessionUseCase() call, and that session
        // object goes both to the use case and to its data source. Some calls below add !!, which
        // throws NullPointerException on null, while others pass the value on unchecked.
        val loadMessagesSession = appComponentHolder.keepSessionUseCase()
        val loadMessages = LoadMessagesUseCase(
            loadMessagesSession,
            RepositoryProvider.mimDataSource(loadMessagesSession, mimRepositoryComponent),
            ChatEntryUtils()
        )
        val sendChatImageToEmail = SendChatImageToEmailUseCase(
            appComponentHolder.keepSessionUseCase()!!,
            backendRepositoryComponent.images()!!
        )
        val userStatusesSession = appComponentHolder.keepSessionUseCase()
        val getUserStatuses = GetUsersStatusesUseCase(
            userStatusesSession,
            RepositoryProvider.users(userStatusesSession, backendRepositoryComponent)
        )
        val syncMoreHistoricMessages = SyncMoreHistoricMessagesUseCase(
            mimRepositoryComponent.mimRepository!!
        )
        LoadTeamUseCase(
            appComponentHolder.keepSessionUseCase()!!,
            backendRepositoryComponent.teams()!!
        )
        val loadCardSession = appComponentHolder.keepSessionUseCase()
        val loadCard = LoadCardDetailsUseCase(
            loadCardSession,
            RepositoryProvider.cards(loadCardSession, backendRepositoryComponent)
        )
        val markAsRead = MarkAsReadUseCase(
            mimRepositoryComponent.mimRepository!!
        )
        val undo = UndoUseCase(
            appComponentHolder.keepSessionUseCase()!!,
            backendRepositoryComponent.undo()!!
        )
        val chatEventSession = appComponentHolder.keepSessionUseCase()
        val chatEventPublisher = GetChatEventPublisherUseCase(
            chatEventSession,
            RepositoryProvider.mimDataSource(chatEventSession, mimRepositoryComponent)
        )
        val loadAuthenticatedUserUseCase = LoadAuthenticatedUserUseCase(
            mimRepositoryComponent.mimRepository!!
        )

        // The arguments are positional, so their order must match the ViewUtils constructor
        // exactly.
        viewUtils = ViewUtils(
            true,
            conversationId,
            title,
            userIds,
            loadMessages,
            sendChatImageToEmail,
            getUserStatuses,
            syncMoreHistoricMessages,
            loadCard,
            markAsRead,
            undo,
            chatEventPublisher,
            loadAuthenticatedUserUseCase,
            ChatEntryUtils(),
            chatScreenAnalytics,
            schedulerProvider,
            preferences,
            SearchTextUtils(),
            singleExecutor,
            backgroundAndUiExecutor,
            workManagerViewModel,
            null,
            executor,
            ChatRouter(remoteConfigurationRepositoryComponent.remoteConfigurationRepository()!!),
            ResendPendingChatMessages(mimRepositoryComponent.mimRepository!!),
            GetDraftMessageUseCase(mimRepositoryComponent.mimRepository!!),
            sqliteExecutor
        )

        mediaCodecHelper = MediaCodecHelper(29)

        // The !! makes creation fail with NullPointerException if the backend component returns no
        // image loader.
        picassoImages = backendRepositoryComponent.picassoImages()!!

        // The child gets its own Bundle carrying the same pager UUID, conversation id and title
        // that this fragment received.
        val fragment = PagerSendMessageFragment()
        val fragmentArguments = Bundle()
        fragmentArguments.putString("PAGER_UUID", pagerUuid)
        fragmentArguments.putString("CONVERSATION_ID", conversationId)
        fragmentArguments.putString("CONVERSATION_TITLE", title)
        fragment.arguments = fragmentArguments
        sendMessageFragment = fragment

        // replace removes any fragment already in the container, so only one composer sits there.
        // commit only schedules the transaction, so the child is not attached when onCreate
        // returns.
        val tr = childFragmentManager.beginTransaction()
        tr.replace(R.id.sendMessageFragmentContainer, sendMessageFragment, null)
        tr.commit()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException that names the host if it does not implement
        // ChatPagerCallback. Without this check, the cast on the next line would fail less
        // clearly.
        if (!ChatPagerCallback::class.java.isAssignableFrom(context.javaClass)) {
            throw RuntimeException(context.toString() + " must implement ChatPagerCallback")
        }
        pagerCallback = context as ChatPagerCallback
    }

    final override fun onDetach() {
        // Cleared so that no reference to the detached host is kept after detach.
        pagerCallback = null
        super.onDetach()
    }
}
