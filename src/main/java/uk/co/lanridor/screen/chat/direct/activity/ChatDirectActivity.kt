/*
 * Hosts a direct chat: onCreate reads the conversation ID, title and recipient ID from the intent
 * and builds a ChatDirectView, whose init wires use cases into a SettingsFragmentState presenter,
 * binds the toolbar and progress views through ButterKnife and attaches a SendMessageHostFragment.
 * Lifecycle and menu callbacks then reach the presenter through view.presenter: onResume polls the
 * recipient's last activity, the call menu item loads the recipient user, and onDestroy unbinds
 * views and drops the presenter. Callbacks that read view expect onCreate to have run first.
 */
package uk.co.lanridor.screen.chat.direct.activity

import app.chat.direct.SettingsFragmentState
import app.chat.direct.LastActivityConsumer

import an.RemoteConfigProvider

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import chat.sendmessage.SendMessageHostFragment

import app.scheduler.MainThreadScheduler

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import com.ixtalia.utils.common.Formatter

import cq.DisposableBag

import e90.ChatRouter

import scheduling.SchedulerProvider as MessageRepository

import kk.EventTracker

import app.settings.ScopeProvider

import extras.IntentExtras

import nq.OperatorSource

import checks.ProvisionChecks as Checks

import app.cache.LogConfig

import qr.AppGraph

import rf.ComponentRegistry

import app.chat.ui.AppNavigation

import components.AppComponent as FieldElement

import app.analytics.AnalyticsLogger

import scope.DefaultScopeProvider as ChatMenuSettings

import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.userprofile.UserProfileActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase

import ixnevio.RepositoryProvider

import wq.IoSchedulers

import zp.EventStream
import java.util.concurrent.TimeUnit

open class ChatDirectActivity : app.chat.ui.BaseActivity(), j50.ChatDirectContract {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Fetched from ComponentRegistry when the activity is constructed; onCreateOptionsMenu later
     * reads it as a ChatMenuSettings to decide whether to show the menu.
     */
    val lazyDependency = ComponentRegistry.get(ScopeProvider::class.java, null, 6) as ScopeProvider

    lateinit var view: ChatDirectView

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat_direct_redesigned)

        // Reads the same three keys that ChatDirectView later copies into the fragment's
        // arguments; a missing recipient ID becomes -1.
        val conversationId = IntentExtras.getStringExtra(this, "CONVERSATION_ID", intent.extras)
        val conversationTitle = IntentExtras.getStringExtra(this,
                                                    "CONVERSATION_TITLE",
                                                    intent.extras)
        val userId = IntentExtras.getLongExtra(intent.extras,
                                                               "RECIPIENT_ID",
                                                               -1L)
        val logMessage = "onCreate: conversationId: $conversationId"
        val logger = LogConfig.logger
        logger.tag("RedesignChatDirectActi")
        logger.log(4, null, logMessage)

        // All presenter, router, view-binding and fragment setup happens inside this constructor.
        view = ChatDirectView(conversationId, conversationTitle, userId)
    }

    final override fun onDestroy() {
        // Views are unbound before the presenter is dropped; onResume, onPause and the call menu
        // item unwrap presenter with !!, so they must not run after this.
        view.unbinder.unbind()
        view.presenter = null
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        val presenter = view.presenter!!
        // The polling subscription is stored here, next to the user-load observers that the call
        // menu item adds.
        val disposables = presenter.disposables as DisposableBag
        // Refreshes the recipient's last activity right away and then every 30 seconds
        val ticks = EventStream.interval(0L, 30L)
        val lastActivityMapper = LastActivityConsumer(presenter)
        val lastActivityUpdates: EventStream = OperatorSource(ticks, lastActivityMapper, 0)
        // Polling runs on the IO scheduler, and results are delivered on the main thread. The
        // subscription is kept in the presenter's disposables.
        // A failed lookup does not end the polling: it starts again 30 seconds later.
        disposables.add(lastActivityUpdates.retryWhen { errors -> errors.delay(30L, TimeUnit.SECONDS) }.subscribeOn(IoSchedulers.io)
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(LastActivityConsumer(presenter)))
    }

    final override fun onPause() {
        // The presenter is paused before the activity's own onPause runs.
        view.presenter!!.onPause()
        super.onPause()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.call) {
            val presenter = view.presenter!!
            val recipientIds = presenter.recipientIds as ArrayList<Long>
            // For example, ids [7, 42] with signed-in user 7 give 42; if every id equals the
            // signed-in user, or the list is empty, the ID falls back to -1.
            val currentUserId = Preferences.userBackendId
            // Calls the first participant who is not the signed-in user
            val recipientId = recipientIds.firstOrNull { it != currentUserId } ?: -1L
            (presenter.view as ChatDirectView).progress!!.visibility = View.VISIBLE
            val disposables = presenter.disposables as DisposableBag
            // The progress overlay is shown before the lookup starts; LoadUserObserver receives
            // the result on the main thread and is stored with the presenter's disposables.
            val userRequest = (presenter.loadUserUseCase as LoadUserUseCase).run(recipientId)
            val scheduledRequest = userRequest.subscribeOn(IoSchedulers.io)
                .observeOn(MainThreadScheduler.mainThread())
            val observer = LoadUserObserver(presenter)
            scheduledRequest.subscribe(observer)
            disposables.add(observer)
            return true
        }
        // Other items, including the toolbar's up arrow, go to the base class.
        return super.onOptionsItemSelected(item)
    }

    final override fun onCloseRequested() {
        finish()
    }

    final override fun onTitleChanged(title: String) {
        setToolbarTitle(title)
    }

    final override fun onLastActivityChanged() {
        // Shows a green dot beside the subtitle, then sets the last-activity text formatted from a
        // fixed 0.
        setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        setSubtitle(Formatter.formatLastActivityInChat(this, 0))
    }

    final override fun onBackPressed() {
        // Back presses go to the fragment's presenter; super is not called, so this method itself
        // never closes the activity.
        val fragment: ChatBaseFragment? = view.fragment
        if (fragment != null) {
            fragment.presenter.onBackPressed()
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false when the flag is off keeps the options menu from being shown.
        if ((lazyDependency as ChatMenuSettings).optionsMenuEnabled) {
            menuInflater.inflate(R.menu.menu_chat_direct_redesigned, menu)
            return true
        }

        return false
    }

    /**
     * Holds the presenter, router, fragment and ButterKnife-bound views for one screen; as an
     * inner class it uses the activity's window, application and fragment manager directly.
     */
    open inner class ChatDirectView(conversationId: String,
                               conversationTitle: String?,
                               userId: Long) {

        val unbinder: Unbinder
        /**
         * Nullable so that onDestroy can drop it; every other caller unwraps it with !!.
         */
        var presenter: SettingsFragmentState?

        /** The screen itself, which the presenter's callbacks (LoadUserObserver, LastActivityConsumer) reach. */
        @JvmField
        val activity: ChatDirectActivity = this@ChatDirectActivity
        val navigator: ChatRouter
        val fragment: SendMessageHostFragment

        @JvmField
        @BindView(R.id.progressBar)
        var progress: FrameLayout? = null

        @JvmField
        @BindView(android.R.id.content)
        var rootView: View? = null

        @BindView(R.id.toolbar)
        var toolbar: Toolbar? = null


        init {
            // The recipient list holds only the intent's recipient ID, which is -1 when that extra
            // was missing.
            val userIds = listOf(userId)
            val recipients: List<Long> = ArrayList(userIds)

            // The application must be LanriDor, or this cast throws.
            val app = application as LanriDor
            val backendRepositoryComponent = app.backendRepositoryComponent
            val mimRepositoryComponent = app.mimRepositoryComponent
            val sessionComponent = app.sessionComponent
            val remoteConfigurationRepositoryComponent =
                app.remoteConfigurationRepositoryComponent
            val analyticsModule = AppGraph.instance.analyticsModule as FieldElement
            val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
            val eventTracker = analyticsModule.eventTracker as EventTracker
            val analytics = AnalyticsLogger(firebaseAnalytics, eventTracker)
            val schedulers = MessageRepository.getInstance()
            // User loading and last-activity lookup each get the session component's
            // keepSessionUseCase, paired with the backend and MIM repositories respectively.
            val userSessionUseCase = sessionComponent.keepSessionUseCase
            val users = RepositoryProvider.provideUsers(userSessionUseCase, backendRepositoryComponent)
            val loadUserUseCase = LoadUserUseCase(userSessionUseCase, users)
            val activitySessionUseCase = sessionComponent.keepSessionUseCase
            val mimDataSource = RepositoryProvider.provideMimDataSource(activitySessionUseCase,
                                                                       mimRepositoryComponent)
            val getLastActivityUseCase = GetLastActivityUseCase(activitySessionUseCase, mimDataSource)
            // The presenter is built before views are bound, so it receives this view while
            // toolbar and progress are still null.
            presenter = SettingsFragmentState(
                this@ChatDirectView,
                recipients,
                conversationId,
                loadUserUseCase,
                getLastActivityUseCase,
                analytics,
                schedulers
            )

            val remoteConfigurationRepository =
                remoteConfigurationRepositoryComponent.remoteConfigurationRepository()
            Checks.checkNotNull(remoteConfigurationRepository)
            navigator = ChatRouter(this@ChatDirectActivity,
                                       RemoteConfigProvider(remoteConfigurationRepository)
            )

            // Binding must come before setSupportActionBar, because toolbar stays null until
            // ButterKnife fills it from the decor view.
            unbinder = ButterKnife.bind(this, window.decorView)
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Tints the navigation icon teal with SRC_ATOP; the icon must already exist, or the !!
            // throws.
            toolbar!!.navigationIcon!!.setColorFilter(resources.getColor(R.color.ixtalia_teal_A700),
                                                   PorterDuff.Mode.SRC_ATOP)

            setToolbarTitle(conversationTitle)
            setSubtitle(" ")

            // The fragment arguments reuse the intent keys, so the fragment sees the same
            // conversation ID, title and recipient ID.
            val bundle = Bundle()
            bundle.putString("CONVERSATION_ID", conversationId)
            bundle.putString("CONVERSATION_TITLE", conversationTitle)
            bundle.putLong("RECIPIENT_ID", userId)
            // After recreation the fragment manager already holds the fragment, so it is reused
            // rather than added a second time; only a newly created one gets a transaction.
            val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SendMessageHostFragment
            fragment = restoredFragment ?: SendMessageHostFragment().apply { arguments = bundle }

            if (restoredFragment == null) {
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.d(R.id.fragmentContainer, fragment, null)
                transaction.g()
            }
        }

        @OnClick
        fun onTitleClick() {
            // The conversation ID is parsed as the profile's user ID: "123" opens the profile of
            // user 123, and a non-numeric ID throws NumberFormatException.
            val presenter = presenter!!
            val conversationId = presenter.conversationId as String
            val logMessage = "titleClicked: $conversationId"
            val logger = LogConfig.logger
            logger.tag("RedesChatDirectActPres")
            logger.log(4, null, logMessage)
            (presenter.analytics as AnalyticsLogger).logEvent("chat_contact_button", "Contact Button in Chat")
            val chatView = presenter.view as ChatDirectView
            val profileUserId = conversationId.toLong()
            // The router's context is this activity, passed in when the router was built.
            val context = chatView.navigator.context
            AppNavigation.start(context, UserProfileActivity.newIntent(context, profileUserId))
        }
    }
}
