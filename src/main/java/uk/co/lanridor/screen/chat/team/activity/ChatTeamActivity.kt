/*
 * Hosts a team chat screen: the intent from createIntent carries a team id, conversation id, title
 * and user ids. onCreate reads these and passes them to an inner ChatTeamView. That view builds
 * the ChatTeamPresenter and the settings intent factory, binds the toolbar with ButterKnife and
 * adds a ConversationFragment that carries the same values. Later callbacks reach the presenter
 * through chatTeamView, so onCreate must run first. onResume starts last-activity polling into the
 * presenter's disposables, onPause calls the presenter's pause(), and onDestroy unbinds views and
 * drops the presenter. Title changes, from the settings result or from onTitleChanged, go to both
 * the fragment's presenters and the toolbar.
 */
package uk.co.lanridor.screen.chat.team.activity

import app.analytics.FirebaseAnalyticsEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import auth.AuthCallback
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import app.dispatch10.DispatchRunnable
import checks.NullChecks
import com.ixtalia.utils.common.Formatter
import app.chat.ui.AppNavigation
import app.chat.ui.BaseActivity
import app.settings.ScopeProvider
import app.conversation2.ConversationFragment
import ixnevio.AdviceUtils
import di.ComponentRegistry
import discharge.CardsDischargement
import team.intent.EditTeamIntentFactory
import extras.IntentExtras
import factories.EditTeamIntentFactories
import scope.DefaultScopeProvider as FeatureFlagsHolder
import app.chat.presenter2.LastActivityCallback
import logging.AppLogger
import mainthread.MainThreadSchedulers
import providers.UserCreationRepository
import routing.ChatRouter
import streamops.MappedStream
import streams.EventStream
import teampresenter.ChatTeamPresenter
import teamview.ChatTeamListener
import scheduling.SchedulerProvider as MessageRepository
import app.schedulers.IoSchedulers
import app.provider.ViewUtils
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import java.util.concurrent.TimeUnit

class ChatTeamActivity : BaseActivity(), ChatTeamListener {
    
    /**
     * Built once in onCreate, and its init does all of the screen setup. It must be created after
     * setContentView, because binding and findViewById look up views in the inflated layout.
     */
    inner class ChatTeamView(
        teamId: Long?, conversationId: String?,
        title: String?, userIds: LongArray?
    ) {
        /** The activity this view belongs to. */
        val activity: Activity get() = this@ChatTeamActivity

        /** The activity under the name LastActivityCallback reads it. */
        val `this$0`: ChatTeamActivity get() = this@ChatTeamActivity

        @BindView(android.R.id.content)
        @JvmField
        var rootView: View? = null

        @BindView(R.id.toolbar)
        @JvmField
        var toolbar: Toolbar? = null

        @BindView(R.id.progressBar)
        @JvmField
        var progress: FrameLayout? = null

        /**
         * Builds the team settings intent that onTitleClick opens.
         */
        val settingsRouter: EditTeamIntentFactory
        /**
         * Released in onDestroy, which clears the bound views and the title click listener.
         */
        val unbinder: Unbinder
        /**
         * Nullable only because onDestroy clears it; every other use asserts non-null with !!.
         */
        var presenter: ChatTeamPresenter? = null
        /**
         * Kept so that back presses and the settings result can reach the fragment's presenters.
         */
        val chatFragment: ConversationFragment

        @OnClick(R.id.custom_toolbar_title_container)
        fun onTitleClick() {
            // Throws once onDestroy has cleared the presenter, and the teamId!! below also
            // requires a team id.
            val teamPresenter = presenter!!
            val teamId = teamPresenter.teamId
            val message = "titleClicked: $teamId"
            val logTree = AppLogger.tree
            logTree.tag("ChatTeamActivityPres")
            logTree.log(4, null, message)
            teamPresenter.analytics.logEvent("chat_team_settings_button", "Team Settings Button in Chat")
            val view = teamPresenter.view
            // Request code 1014 ties this launch to the branch in onActivityResult that applies
            // the edited title and user ids.
            AppNavigation.startForResult(
                view.this_activity(),
                view.settingsRouter.createIntent(teamId!!),
                1014
            )
        }

        fun this_activity(): ChatTeamActivity {
            return this@ChatTeamActivity
        }

        init {
            // The cast requires the application object to be LanriDor; the three components supply
            // the use cases and repository built below.
            val lanriDor = application as LanriDor
            val component = lanriDor.mimRepositoryComponent()
            val coreComponent = lanriDor.remoteConfigurationRepositoryComponent()
            val uiComponent = lanriDor.appComponent()

            val userRepository = UserCreationRepository(19, this@ChatTeamActivity)
            val messageRepository = MessageRepository.getInstance()

            val fieldElement = AuthCallback.instance.element
            val firebaseEvents = FirebaseAnalyticsEvents(
                fieldElement.firebaseAnalytics,
                fieldElement.eventTracker
            )
            val keepSessionUseCase = uiComponent.keepSessionUseCase()
            val getLastActivityUseCase = GetLastActivityUseCase(keepSessionUseCase,
                AdviceUtils.createMimDataSource(keepSessionUseCase, component)
            )
            // The presenter receives this view as its view, which is how onTitleClick and the
            // activity callbacks reach settingsRouter and this_activity() through presenter.view.
            presenter = ChatTeamPresenter(
                this,
                teamId,
                conversationId,
                title,
                getLastActivityUseCase,
                messageRepository,
                firebaseEvents
            )
            val userCreationApi = coreComponent.remoteConfigurationRepository()
            NullChecks.checkNotNull(userCreationApi)
            settingsRouter = EditTeamIntentFactories.create(userRepository, ChatRouter(userCreationApi))
            // Binding must come before setSupportActionBar, because toolbar stays null until
            // ButterKnife fills it from the decor view.
            unbinder = ButterKnife.bind(
                this,
                this@ChatTeamActivity.window.decorView
            )
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Tints the navigation icon that enabling home-as-up on the line before sets up, so
            // these two steps must stay in this order.
            toolbar!!.navigationIcon!!.setColorFilter(
                resources.getColor(R.color.ixtalia_teal_A700),
                PorterDuff.Mode.SRC_ATOP
            )
            setToolbarTitle(title)
            setSubtitle(" ")
            ViewUtils.setCompoundDrawable(
                findViewById<TextView>(R.id.custom_toolbar_title),
                R.dimen.scaled_8dp, R.drawable.ic_bubble_grey
            )
            // The fragment gets the same four values under the same keys that the launching intent
            // uses; teamId!! throws when the intent had no team id.
            val chatFragment = ConversationFragment()
            val args = Bundle()
            args.putLong("TEAM_ID", teamId!!)
            args.putString("CONVERSATION_ID", conversationId)
            args.putString("CONVERSATION_TITLE", title)
            args.putLongArray("USER_IDS", userIds)
            chatFragment.arguments = args
            this.chatFragment = chatFragment
            supportFragmentManager
                .beginTransaction()
                .add(R.id.teamChatFragmentContainer, chatFragment)
                .commit()
        }
    }

    @JvmField
    var chatTeamView: ChatTeamView? = null

    /**
     * Resolved from ComponentRegistry when the activity object is constructed, before onCreate;
     * onCreateOptionsMenu requires it to be a FeatureFlagsHolder instance.
     */
    @JvmField
    val scopeProvider: ScopeProvider = ComponentRegistry.get(ScopeProvider::class.java)

    companion object {
        /*
    * Intent factory
    * */
        @JvmStatic
        fun createIntent(
            context: Context, teamId: Long?,
            conversationId: String?, title: String?, userIds: LongArray?
        ): Intent {
            val intent =
                Intent(context, ChatTeamActivity::class.java)
            intent.putExtra("TEAM_ID", teamId)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.putExtra("CONVERSATION_TITLE", title)
            intent.putExtra("USER_IDS", userIds)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_team_redesigned)

        // A null team id here makes ChatTeamView's init throw at teamId!!.
        val teamId = IntentExtras.get(this, "TEAM_ID", intent.extras) as Long?
        val conversationId = IntentExtras.getString(this, "CONVERSATION_ID", intent.extras)
        val title = IntentExtras.getString(this, "CONVERSATION_TITLE", intent.extras)
        val userIds = IntentExtras.getLongArray(this, "USER_IDS", intent.extras)

        val message = "onCreate: conversationId: $conversationId"
        val logTree = AppLogger.tree
        logTree.tag("RedesignedChatTeamAct")
        logTree.log(4, null, message)

        // Every later callback dereferences chatTeamView with !!, so each one relies on onCreate
        // having completed.
        chatTeamView = ChatTeamView(
            teamId, conversationId,
            title, userIds
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the patients item is handled here, and returning true marks it consumed; all other
        // items fall through to the base class.
        return when (item.itemId) {
            R.id.patients -> {
                val presenter = chatTeamView!!.presenter!!
                presenter.analytics.logEvent("chat_team_patients_button", "Team Patients Button in Chat")
                val view = presenter.view
                val teamId = presenter.teamId
                val title = presenter.title
                val activity = view.this_activity()
                // Opens the team's card list with the presenter's team id and title; teamId!!
                // throws when the presenter has none.
                val intent = Intent(activity, CardsListActivity::class.java)
                intent.putExtra("TEAM_ID", teamId!!)
                intent.putExtra("TITLE", title)
                AppNavigation.start(activity, intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the menu from being shown, so the patients item is reachable only
        // while the flag is enabled.
        return if ((scopeProvider as FeatureFlagsHolder).enabled) {
            menuInflater.inflate(R.menu.menu_chat_team_redesigned, menu)
            true
        } else {
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    // OVERRIDES
    override fun onResume() {
        super.onResume()
        val presenter = chatTeamView!!.presenter!!
        val disposables = presenter.disposables
        val teamId = presenter.teamId
        val view = presenter.view
        CardsDischargement.processDischargement(disposables, teamId, DispatchRunnable(2, view))
        // Refreshes the last activity every 30 seconds
        val interval = EventStream.interval(0L, 30L)
        // One LastActivityCallback maps each tick, and a second instance built from the same
        // presenter receives the results.
        val lastActivityStream: EventStream = MappedStream(interval, LastActivityCallback(presenter), 0)
        // The subscription is held in the presenter's disposables; the work runs on the IO
        // scheduler and results arrive on the main thread.
        disposables.add(
            // A failed lookup does not end the polling: it starts again 30 seconds later.
            lastActivityStream.retryWhen { errors -> errors.delay(30L, TimeUnit.SECONDS) }.subscribeOn(IoSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(LastActivityCallback(presenter))
        )
    }

    override fun onPause() {
        // The presenter is paused before super.onPause runs.
        chatTeamView!!.presenter!!.pause()
        super.onPause()
    }

    override fun onDestroy() {
        val view = chatTeamView!!
        // Unbinding clears the bound views and the title click listener before the presenter
        // reference is dropped.
        view.unbinder.unbind()
        view.presenter = null
        super.onDestroy()
    }

    /**
     * super is not called, so the default back handling does not run here; the conversation
     * fragment's presenter decides what back does.
     */
    override fun onBackPressed() {
        val chatFragment: ChatBaseFragment? = chatTeamView!!.chatFragment
        if (chatFragment != null) {
            chatFragment.presenter.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than 1014 are ignored.
        when (requestCode) {
            // Result of the team settings screen
            1014 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // RESULT_OK needs data with extras. The same CONVERSATION_TITLE extra is read
                    // twice from data.extras, once as title for this activity and once as newTitle
                    // for the fragment.
                    val title = IntentExtras.getString(
                        this,
                        "CONVERSATION_TITLE",
                        data!!.extras
                    )
                    val chatFragment = chatTeamView!!.chatFragment
                    val userIds = IntentExtras.getLongArray(
                        chatFragment.context,
                        "USER_IDS",
                        data.extras
                    )
                    val newTitle = IntentExtras.getString(
                        chatFragment.context,
                        "CONVERSATION_TITLE",
                        data.extras
                    )
                    // The new title and user ids go to the conversation presenter, and the title
                    // then goes to the send-message presenter and its view, so the fragment's
                    // title matches the toolbar set below.
                    val fragmentPresenter = chatFragment.presenter
                    fragmentPresenter.title = newTitle
                    fragmentPresenter.setUserIds(userIds)
                    val sendMessagePresenter = chatFragment.chatView.inputPanel.sendMessagePresenter
                    sendMessagePresenter.title = newTitle
                    sendMessagePresenter.view.setTitle(newTitle)
                    val presenter = chatTeamView!!.presenter!!
                    presenter.title = title
                    presenter.view.this_activity().setToolbarTitle(title)
                }
                Activity.RESULT_CANCELED -> {
                }
                // Result code 1111 from the settings screen closes this chat as well; any unlisted
                // result code throws IllegalStateException.
                1111 -> finish()
                else -> throw IllegalStateException("Unexpected resultCode: $resultCode")
            }
            else -> {
            }
        }
    }

    /**
     * Puts a green dot beside the subtitle and fills the subtitle with the formatted last-activity
     * text.
     */
    override fun showLastActivity() {
        setSubtitleWithColor(
            R.drawable.green_dot,
            R.dimen.scaled_4dp
        )
        setSubtitle(
            Formatter.formatLastActivityInChat(this, 0)
        )
    }

    /**
     * Applies the same update that the settings result does: presenter title first, then the
     * toolbar.
     */
    override fun onTitleChanged(newTitle: String?) {
        chatTeamView!!.presenter!!.title = newTitle
        chatTeamView!!.this_activity().setToolbarTitle(newTitle)
    }

    /**
     * Closes the screen when a ChatTeamListener caller asks.
     */
    override fun close() {
        finish()
    }
}
