/*
 * Shows an archived advice conversation as a list. onCreate takes the ConversationInfo the
 * activity put in its arguments and builds an ArchivedAdvicePresenter from use cases made from the
 * application's repository and session components. onCreateView binds the layout and hangs an
 * ItemAdapter over the shared items list, with this fragment wrapped as every callback. onStart
 * attaches this fragment as the presenter's view and onStop detaches it. onResume sets the toolbar
 * title, shows progress, starts the load and registers the network receiver, while onPause
 * unregisters the receiver and acts on the presenter's disposables.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment

import ixnevio.AdviceUtils
import ixnevio.ArchivedAdviceActions
import ixnevio.ArchivedAdviceObserver
import ixnevio.ArchivedAdvicePresenter
import app.conversation3.ArchivedAdviceDetailsCallback
import app.conversation3.ConversationInfo
import analytics.AnalyticsHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.c1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import session.AppComponentHolder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import chatactions.ChatActionsFactory
import app.ui.base.ItemAdapter
import chatanalytics.ChatAnalytics
import app.chat.gson.ChatEntryUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import app.tasks2.WorkManagerViewModel as ResourceProvider
import extras.IntentExtras
import helpers.ImageFileHelper
import listeners.ScrollListener
import logging.Logger2
import analytics.AnalyticsModule
import network.NetworkReceiver
import checks.NullChecks
import scheduling.SchedulerProvider
import search.StringSearchUtils
import tracking.EventTracker
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.usecase.teams.LoadTelneRixParams
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.screen.ixnevio.details.activity.ArchivedAdviceDetailsActivity
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.teams.LoadTelneRixUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase

class ArchivedAdviceDetailsFragment : Fragment() {
    @BindView(R.id.rootView)
    lateinit var rootView: ViewGroup

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progress)
    lateinit var progress: FrameLayout
    var unbinder: Unbinder? = null

    /**
     * Set in onAttach and cleared in onDetach.
     */
    var callback: ArchivedAdviceDetailsCallback? = null
    var activityResultLauncher: ActivityResultLauncher<*>? = null

    @JvmField
    var presenter: ArchivedAdvicePresenter? = null

    @JvmField
    var adapter: ItemAdapter? = null

    /** The list's adapter, as the diff observer reads it. */
    fun getAdapter(): ItemAdapter? = adapter

    /**
     * items and chatEntries are the same ArrayList instance, so entries written through
     * chatEntries are the ones the ItemAdapter created in onCreateView reads.
     */
    val items = ArrayList<Any>()

    /** The list's items under the name the presenter's observers refill them by. */
    @JvmField
    val chatEntries: ArrayList<Any> = items

    lateinit var picassoImages: PicassoImages

    /**
     * Built once per fragment instance, registered in onResume and unregistered in onPause. Its
     * events go to an ArchivedAdviceActions wrapped around this fragment.
     */
    val networkReceiver = NetworkReceiver(ArchivedAdviceActions(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host does not implement the callback.
        if (!(ArchivedAdviceDetailsCallback::class.java.isAssignableFrom(context.javaClass))) {
            throw RuntimeException("$context must implement ArchivedAdviceDetailsCallback")
        }
        callback = context as ArchivedAdviceDetailsCallback
        // Registered in onAttach, which precedes onCreate, because AndroidX requires registration
        // before the fragment is created. The result callback is empty, so nothing is done with
        // results arriving through this launcher.
        activityResultLauncher = registerForActivityResult(c1_2(7)) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the ConversationInfo under the key the activity's view stores it with; the cast
        // throws if the argument is absent.
        super.onCreate(savedInstanceState)

        // Obtain conversation info from arguments
        val conversationInfo = IntentExtras.getExtra(
            context,
            "EXTRA_ARCHIVED_ADVICE_INITIALIZATION_OBJECT",
            arguments
        ) as ConversationInfo

        // Obtain repository components
        val application = activity!!.application as LanriDor
        val mimRepositoryComponent = application.mimRepositoryComponent
        val backendRepositoryComponent = application.backendRepositoryComponent
        application.remoteConfigurationRepositoryComponent
        val sessionComponent = application.sessionComponent

        val rxBus = SchedulerProvider.getInstance()
        val analyticsModule = AnalyticsHolder.graph.analyticsModule as AnalyticsModule
        val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
        val eventTracker = analyticsModule.eventTracker as EventTracker
        // Firebase analytics and the event tracker from the analytics graph are combined into one
        // ChatAnalytics for the presenter.
        val analyticsProvider = ChatAnalytics(firebaseAnalytics, eventTracker)
        val resourceProvider = ResourceProvider.from(requireContext())
        val preferences = Preferences

        // Setup all use-cases that will be used by the presenter
        val messagesSessionUseCase = sessionComponent.keepSessionUseCase
        // Each use case below reads keepSessionUseCase from the session component separately.
        // Messages and chat events each get their own repository from
        // AdviceUtils.getMimRepository.
        val messagesSource = AdviceUtils.getMimRepository(messagesSessionUseCase, mimRepositoryComponent)
        val loadMessagesUseCase =
            LoadMessagesUseCase(messagesSessionUseCase, messagesSource, ChatEntryUtils())

        val emailSessionUseCase = sessionComponent.keepSessionUseCase
        NullChecks.checkNotNull(emailSessionUseCase)
        val images = backendRepositoryComponent.images()
        NullChecks.checkNotNull(images)
        val sendChatImageToEmailUseCase = SendChatImageToEmailUseCase(emailSessionUseCase, images)

        val statusesSessionUseCase = sessionComponent.keepSessionUseCase
        val users = AdviceUtils.getUsers(statusesSessionUseCase, backendRepositoryComponent)
        val getUsersStatusesUseCase = GetUsersStatusesUseCase(statusesSessionUseCase, users)

        val mimRepository = mimRepositoryComponent.mimRepository
        NullChecks.checkNotNull(mimRepository)
        // This use case and LoadAuthenticatedUserUseCase take the mim repository directly, with no
        // session use case.
        val syncMoreHistoricMessagesUseCase = SyncMoreHistoricMessagesUseCase(mimRepository)

        val cardsSessionUseCase = sessionComponent.keepSessionUseCase
        val cards = AdviceUtils.getCards(cardsSessionUseCase, backendRepositoryComponent)
        val loadCardDetailsUseCase = LoadCardDetailsUseCase(cardsSessionUseCase, cards)

        val undoSessionUseCase = sessionComponent.keepSessionUseCase
        NullChecks.checkNotNull(undoSessionUseCase)
        val undo = backendRepositoryComponent.undo()
        NullChecks.checkNotNull(undo)
        val undoUseCase = UndoUseCase(undoSessionUseCase, undo)

        val teamsSessionUseCase = sessionComponent.keepSessionUseCase
        NullChecks.checkNotNull(teamsSessionUseCase)
        val teams = backendRepositoryComponent.teams()
        NullChecks.checkNotNull(teams)
        val loadTelneRixUseCase = LoadTelneRixUseCase(teamsSessionUseCase, teams)

        val eventsSessionUseCase = sessionComponent.keepSessionUseCase
        val eventsSource = AdviceUtils.getMimRepository(eventsSessionUseCase, mimRepositoryComponent)
        val getChatEventPublisherUseCase = GetChatEventPublisherUseCase(eventsSessionUseCase, eventsSource)

        val authMimRepository = mimRepositoryComponent.mimRepository
        NullChecks.checkNotNull(authMimRepository)
        val loadAuthenticatedUserUseCase = LoadAuthenticatedUserUseCase(authMimRepository)

        // Created once in onCreate and released only in onDestroy, so it survives onDestroyView
        // and a recreated view reuses the same presenter.
        presenter = ArchivedAdvicePresenter(
            conversationInfo,
            loadMessagesUseCase,
            sendChatImageToEmailUseCase,
            getUsersStatusesUseCase,
            syncMoreHistoricMessagesUseCase,
            loadCardDetailsUseCase,
            undoUseCase,
            loadTelneRixUseCase,
            getChatEventPublisherUseCase,
            loadAuthenticatedUserUseCase,
            ChatActionsFactory(0),
            ChatEntryUtils(),
            StringSearchUtils(),
            rxBus,
            analyticsProvider,
            resourceProvider,
            preferences
        )

        val picassoImages = backendRepositoryComponent.picassoImages()
        NullChecks.checkNotNull(picassoImages)
        this.picassoImages = picassoImages
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_archived_advice_details, container, false)
        // Binding must come first, because rootView, recyclerView and progress are lateinit and
        // throw if read before ButterKnife fills them. rootView is read a few lines below.
        unbinder = ButterKnife.bind(this, view)

        // Setup layout manager
        val layoutManager = LinearLayoutManager(context)

        // Every callback slot gets this fragment wrapped in a separate ChatActionCallbacks or
        // ArchivedAdviceActions instance, so item actions in the adapter lead back here.
        val imageCallbacks = ChatActionCallbacks(this)
        val menuCallbacks = ArchivedAdviceActions(this)
        val contextActionListener = ArchivedAdviceActions(this)
        val imageDownloadCallbacks = ChatActionCallbacks(this)
        val attachmentCallbacks = ChatActionCallbacks(this)
        val galleryPermissionsCallback = ArchivedAdviceActions(this)
        val fileProviderCallback = ArchivedAdviceActions(this)
        val imageViewCallbacks = ArchivedAdviceActions(this)
        val rootView = this.rootView

        // Instantiate single adapter
        val configuration = AppComponentHolder()
        configuration.imageCallbacks = imageCallbacks
        configuration.menuCallbacks = menuCallbacks
        configuration.contextActionListener = contextActionListener
        configuration.imageDownloadCallbacks = imageDownloadCallbacks
        configuration.attachmentCallbacks = attachmentCallbacks
        configuration.galleryPermissionsCallback = galleryPermissionsCallback
        configuration.fileProviderCallback = fileProviderCallback
        configuration.imageViewCallbacks = imageViewCallbacks
        configuration.rootView = rootView
        adapter = ItemAdapter(configuration, items)

        layoutManager.l1(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Clearing the item animator stops RecyclerView from animating item changes.
        recyclerView.itemAnimator = null
        // presenter is non-null here because onCreate runs before onCreateView.
        recyclerView.k(ScrollListener(layoutManager, presenter, 3))

        return view
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop. onResume relies on this, since it reads presenter.view with !!.
        presenter!!.view = this
    }

    override fun onResume() {
        super.onResume()

        val presenter = this.presenter!!
        // presenter.view is this fragment, so view.callback is the host. The cast requires that
        // exact activity, not just any ArchivedAdviceDetailsCallback.
        val view = presenter.view!!
        (view.callback as ArchivedAdviceDetailsActivity).showMessage(presenter.ownerName)
        presenter.view!!.showProgress()

        val disposables = presenter.disposables
        // Loads using the presenter's chatId and userId. The result goes to an
        // ArchivedAdviceObserver, which is added to presenter.disposables, the container onPause
        // acts on. Every resume starts a new load.
        val loadTelneRix = presenter.loadTelneRix.run(
            LoadTelneRixParams(
                presenter.chatId,
                presenter.userId
            )
        )
        presenter.rxBus as SchedulerProvider
        val scheduledLoad = loadTelneRix.h(wq.e_2.c).d(bq.b_2.a())
        val observer = ArchivedAdviceObserver(presenter, 0)
        scheduledLoad.f(observer)
        disposables.a(observer)

        // Paired with the unregister in onPause. Android throws if a receiver is unregistered
        // without having been registered, so the two calls must stay matched.
        networkReceiver.register(context)
    }

    override fun onPause() {
        // Unregistered through the context directly, before super.onPause.
        context!!.unregisterReceiver(networkReceiver)
        val presenter = this.presenter!!
        val logger = q20.a_2.a
        logger.d("ArchivedAdviceDetailsPr")
        logger.b(4, null, "unsubscribe")
        presenter.disposables.d()
        super.onPause()
    }

    override fun onStop() {
        presenter!!.view = null
        super.onStop()
    }

    override fun onDestroyView() {
        recyclerView.o()
        // A null token removes every pending callback and message on the list's handler, so none
        // runs against views that are about to be unbound.
        recyclerView.handler?.removeCallbacksAndMessages(null)

        // unbinder is set in onCreateView, which always precedes onDestroyView, so the !! holds
        // here.
        unbinder!!.unbind()
        unbinder = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact pair leads to handleResult. For example, requestCode 1339 with
        // resultCode 0 falls through to the log below.
        if (requestCode == 1339 && resultCode == 303) {
            ImageFileHelper.handleResult(TAG, rootView) {
                // presenter may already be null after onDestroy, in which case the send is
                // skipped.
                presenter?.sendImageToEmail(data)
            }
            return
        }
        Logger2.error(TAG, "onActivityResult: unknown requestCode")
    }

    /**
     * Toggles the overlay bound in onCreateView; calling it before binding throws, because
     * progress is lateinit.
     */
    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Unlike the activity's showError, this lets ErrorHelper pick the message from the throwable,
     * and it does not hide progress.
     */
    fun showError(throwable: Throwable?) {
        ErrorHelper.showErrorSnackbar(TAG, rootView, context, throwable)
    }

    companion object {
        private const val TAG = "ArchivedAdviceDetailsFr"
    }
}
