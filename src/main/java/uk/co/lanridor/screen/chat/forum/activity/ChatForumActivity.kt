/*
 * Hosts a forum conversation. onCreate reads the team, conversation, title and user ids from the
 * launch intent and builds a ChatForumView, whose init creates the presenter, binds the toolbar
 * views, and adds or reuses the chat fragment. While the screen is resumed, a repeating stream on
 * an IO worker drives LastActivityRefresh against the presenter and delivers results on the main
 * thread. onPause hands over to the presenter, and onDestroy unbinds the views and drops the
 * presenter. Tapping the title opens EditForumActivity for a result, and onActivityResult then
 * ignores a cancel, finishes, or pushes the edited title and members into the fragment and
 * toolbar.
 */
package uk.co.lanridor.screen.chat.forum.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.m_2

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.ixtalia.utils.common.Formatter

import applog.AppLog
import app.chat.ui.AppNavigation
import app.chat.ui.BaseActivity
import bindings.ViewUtils as ViewFinder
import callbacks.DischargeCallback
import app.chat.presenter.ChatView
import core.CoreComponent
import dischargement.DischargementProcessor
import cq.DisposableBag
import chat.ChatConversationFragment as ForumChatFragment
import forumlayout.ForumChatLayout
import forumrefresh.LastActivityRefresh
import app.forum.EditMode
import graph.AppComponentHolder
import injection.Injector
import extras.IntentExtras as IntentUtils
import mainthread.MainThread
import mimsource.MimDataSources
import app.dispatch7.DispatchHolder
import operators.MappedStream
import reactive.Stream
import schedulers.AppSchedulerProvider
import viewutils.AppUtils
import workers.Workers

import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import java.util.concurrent.TimeUnit

class ChatForumActivity : BaseActivity(), ChatView {

    /**
     * Created in onCreate and read by every lifecycle callback below, so any access before
     * onCreate throws the lateinit exception.
     */
    lateinit var chatView: ChatForumView

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The extra keys written here are the ones onCreate reads back, so renaming a key on one
         * side silently breaks the other. A null teamId is stored as given but later fails the !!
         * check in ChatForumView's init.
         */
        @JvmStatic
        fun newIntent(
                context: Context,
                teamId: Long?,
                conversationId: String?,
                conversationTitle: String?,
                userIds: LongArray?
        ): Intent {
            val intent = Intent(context, ChatForumActivity::class.java)
            intent.putExtra("TEAM_ID", teamId)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.putExtra("CONVERSATION_TITLE", conversationTitle)
            intent.putExtra("USER_IDS", userIds)
            // If an instance of this screen is already in the task, the activities above it are
            // cleared rather than a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun setConversationTitle(title: String?) {
        setToolbarTitle(title)
    }

    /**
     * The last-activity text is always formatted from 0L here, not from any value held by the
     * presenter.
     */
    override fun showLastActivity() {
        setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        setSubtitle(Formatter.formatLastActivityInChat(this, 0L))
    }

    /**
     * Builds and holds this screen's views, presenter and fragment. Being an inner class, it
     * reaches the activity's window, toolbar helpers and fragment manager directly.
     */
    inner class ChatForumView(teamId: Long?, conversationId: String, conversationTitle: String, userIds: LongArray?) {
        val unbinder: Unbinder

        @BindView(R.id.toolbar)
        internal var toolbar: Toolbar? = null

        @BindView(android.R.id.content)
        internal var rootView: View? = null

        @BindView(R.id.progressBar)
        internal var progress: FrameLayout? = null

        val fragment: ForumChatFragment
        val navigator: DispatchHolder

        /** The screen itself, which DischargeCallback closes when the user leaves the team. */
        val activity: ChatForumActivity get() = this@ChatForumActivity

        /**
         * Nulled in onDestroy. onPause, onResume and onTitleClick all dereference it with !!, so
         * none of them may run after that.
         */
        var presenter: m_2?

        init {
            val app = this@ChatForumActivity.application as LanriDor
            val mimComponent = app.component()
            app.remoteConfigRepoComponent()
            val appComponent = app.appComponent()
            // the forum screen cannot work without a team id
            teamId!!
            val schedulerProvider = AppSchedulerProvider.getInstance()
            Injector.requireComponent(AppComponentHolder.instance.component as CoreComponent)
            val keepSessionUseCase = appComponent.keepSessionUseCase()
            presenter = m_2(this,
                    teamId,
                    conversationId,
                    GetLastActivityUseCase(
                            keepSessionUseCase,
                            MimDataSources.create(keepSessionUseCase, mimComponent)
                    ),
                    schedulerProvider
            )

            navigator = DispatchHolder(2, this@ChatForumActivity)

            // Binding has to come before setSupportActionBar and the toolbar access below, because
            // toolbar stays null until it runs and the !! would throw.
            unbinder = ButterKnife.bind(this, this@ChatForumActivity.window.decorView)

            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // The navigation icon is read only after setDisplayHomeAsUpEnabled(true), which gives
            // the toolbar that icon. Read any earlier, it could still be null.
            toolbar!!.navigationIcon!!.setColorFilter(
                    getColor(R.color.ixtalia_teal_A700),
                    PorterDuff.Mode.SRC_ATOP
            )

            setConversationTitle(conversationTitle)
            // A single space keeps the subtitle in place until showLastActivity fills it in.
            setSubtitle(" ")

            AppUtils.setDrawableWithPadding(
                    findViewById<TextView>(R.id.custom_toolbar_title),
                    R.dimen.scaled_8dp,
                    R.drawable.ic_forum_icon_grey
            )

            // After the activity is recreated, the fragment manager may already hold the chat
            // fragment, and reusing it keeps its state.
            val restoredFragment = supportFragmentManager.findFragmentById(R.id.teamChatFragmentContainer) as? ForumChatFragment
            fragment = restoredFragment ?: ForumChatFragment()
            val bundle = Bundle()
            bundle.putLong("TEAM_ID", teamId)
            bundle.putString("CONVERSATION_ID", conversationId)
            bundle.putString("CONVERSATION_TITLE", conversationTitle)
            bundle.putLongArray("USER_IDS", userIds)
            // The arguments are set on the reused fragment too, so it gets the ids from the
            // current intent.
            fragment.arguments = bundle
            // Adding only when no fragment was restored keeps a second chat fragment out of the
            // container.
            if (restoredFragment == null) {
                this@ChatForumActivity.supportFragmentManager.beginTransaction()
                        .add(R.id.teamChatFragmentContainer, fragment)
                        .commit()
            }
        }

        /**
         * Logs the click, then opens EditForumActivity in WRITE state, passing the value cast from
         * presenter.x as FORUM_ID. Request code 401 routes the answer to onActivityResult.
         */
        @OnClick(R.id.custom_toolbar_title_container)
        fun onTitleClick() {
            val forumPresenter = presenter!!
            val teamId = forumPresenter.x as Long
            val message = "titleClicked: $teamId"
            val logger = AppLog.logger
            logger.tag("ChatForumActivityPres")
            logger.log(4, null, message)

            // Both casts assume the presenter was built around this view and this activity; any
            // other type throws ClassCastException.
            val view = forumPresenter.q as ChatForumView
            val navigator = view.navigator
            val forumState = EditMode.WRITE.name

            val intent = Intent(navigator.target as ChatForumActivity, EditForumActivity::class.java)
            intent.putExtra("FORUM_ID", teamId)
            intent.putExtra("FORUM_STATE", forumState)
            if (forumState == "READ_ONLY") {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            AppNavigation.startActivityForResult(this@ChatForumActivity, intent, 401)
        }

    }
    /**
     * Hand-written binding for ChatForumView. init looks up and casts each required view from
     * source and wires the title container to ForumTitleClickListener, and unbind undoes this
     * exactly once.
     */
    class ChatForumView_ViewBinding(target: ChatForumView, source: View) :
        Unbinder {
        var target: ChatForumView? = target

        var titleContainer: View? = null

        /**
         * target is cleared on the first call, so a second unbind throws IllegalStateException.
         */
        override fun unbind() {
            val target = this.target
                    ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null

            target.rootView = null
            target.toolbar = null
            target.progress = null

            titleContainer!!.setOnClickListener(null)
            titleContainer = null
        }

        init {
            var view: View
            view =
                    ViewFinder.findRequiredView(source, android.R.id.content, "field 'rootView'")
            target.rootView = view
            view = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'")
            target.toolbar = ViewFinder.castView(
                    view, R.id.toolbar, "field 'toolbar'",
                    Toolbar::class.java
            )
            view =
                    ViewFinder.findRequiredView(source, R.id.progressBar, "field 'progress'")
            target.progress = ViewFinder.castView(
                    view, R.id.progressBar,
                    "field 'progress'",
                    FrameLayout::class.java
            )
            view = ViewFinder.findRequiredView(
                    source,
                    R.id.custom_toolbar_title_container, "method 'onTitleClick'"
            )
            titleContainer = view
            view.setOnClickListener(ForumTitleClickListener(target))
        }
    }

    /**
     * super is not called, so back does not finish the screen by itself. The fragment's presenter
     * decides what happens.
     */
    public override fun onBackPressed() {
        val fragment: ChatBaseFragment? = chatView.fragment
        if (fragment != null) {
            fragment.presenter.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_team_redesigned)
        // Unless something sets a different result later, the caller receives result code 401 when
        // this screen finishes.
        setResult(401)
        val teamId = IntentUtils.getValue(this, "TEAM_ID", intent.extras) as Long?
        val conversationId = IntentUtils.getString(this, "CONVERSATION_ID", intent.extras)
        val conversationTitle = IntentUtils.getString(this, "CONVERSATION_TITLE", intent.extras)
        val userIds = IntentUtils.getLongArray(this, "USER_IDS", intent.extras)

        val message = "onCreate: conversationId: $conversationId"
        val logger = AppLog.logger
        logger.tag("ChatForumActivity")
        logger.log(4, null, message)
        // The view holder is built after setContentView because its binding searches the window's
        // decor view for the toolbar and containers.
        chatView = ChatForumView(teamId, conversationId, conversationTitle, userIds)
    }

    /**
     * The views are unbound and the presenter is dropped before super, so no callback may use
     * either one after this point.
     */
    override fun onDestroy() {
        chatView.unbinder.unbind()
        chatView.presenter = null
        super.onDestroy()
    }

    override fun onPause() {
        // Called before super, while the presenter is still present.
        chatView.presenter!!.k()
        super.onPause()
    }

    /**
     * This runs on every resume, so each return to the screen adds another subscription to the
     * presenter's bag and repeats the discharge check.
     */
    override fun onResume() {
        super.onResume()
        val presenter = chatView.presenter!!
        val disposables = presenter.A as DisposableBag
        val teamId = presenter.x as Long
        val view = presenter.q as ChatForumView
        DischargementProcessor.processDischargement(disposables, teamId, DischargeCallback(16, view))
        // refreshes the last activity every 30 seconds
        val interval = Stream.interval(0L, 30L)
        val refresh = LastActivityRefresh(presenter)
        disposables.add(
                // A failed lookup does not end the polling: it starts again 30 seconds later.
                MappedStream(interval, refresh, 0)
                        .retryWhen { errors -> errors.delay(30L, TimeUnit.SECONDS) }
                        .subscribeOn(Workers.io)
                        .observeOn(MainThread.scheduler())
                        .subscribe(LastActivityRefresh(presenter))
        )
    }

    /**
     * Only request 401, sent by onTitleClick, is handled; other request codes reach super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 401) {
            when (resultCode) {
                RESULT_CANCELED -> {
                    return
                }
                // 1111 makes this screen finish as well, without reading any data.
                1111 -> {
                    finish()
                }
                // The result intent is required here; a RESULT_OK with null data throws at data!!.
                // Example: extras with CONVERSATION_TITLE "Team A" and USER_IDS [3, 7] put "Team
                // A" into the presenter, the fragment toolbar and this toolbar, and send [3, 7] to
                // updateConversation.
                RESULT_OK -> {
                    val title =
                            IntentUtils.getString(this, "CONVERSATION_TITLE", data!!.extras)
                    val fragment = chatView.fragment
                    val userIds = IntentUtils.getLongArray(
                            fragment.context,
                            "USER_IDS", data.extras
                    )
                    val groupTitle = IntentUtils.getString(
                            fragment.context,
                            "CONVERSATION_TITLE", data.extras
                    )
                    val conversationPresenter = fragment.presenter
                    conversationPresenter.conversationTitle = groupTitle
                    conversationPresenter.updateConversation(userIds)
                    // The cast assumes the fragment's layout is a ForumChatLayout and throws
                    // otherwise.
                    val titleModel = (fragment.layout as ForumChatLayout).toolbarLayout.titleModel
                    titleModel.title = groupTitle
                    // Both the plain title and the bound field are set, so the layout's stored
                    // value and its bound view both get the new title.
                    titleModel.titleField.set(groupTitle)
                    setConversationTitle(title)
                }
                else -> {
                    // Any other code, for example 5, crashes the screen instead of being ignored.
                    throw IllegalStateException("Unexpected resultCode: $resultCode")
                }
            }
        }
    }
}
