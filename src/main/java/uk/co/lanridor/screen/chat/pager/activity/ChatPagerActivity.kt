/*
 * Hosts a pager conversation in much the same way as the forum screen. onCreate reads the pager
 * uuid, conversation ids, title, user ids and an archive flag from the intent and builds a
 * ChatPagerView. Its init creates a ChatPagerPresenter, injects the remote configuration
 * repository through an ActivityHolder, binds the toolbar, progress and archive views, and puts a
 * new ChatPagerFragment in the container. While the screen is resumed, a repeating stream on an IO
 * worker drives LastActivityHandler, with results delivered on the main thread. onPause calls the
 * presenter's stopTimer, onDestroy unbinds and drops the presenter, and title taps are only
 * logged.
 */
package uk.co.lanridor.screen.chat.pager.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.android.material.button.MaterialButton
import com.ixtalia.utils.common.Formatter

import applog.AppLog
import archive.ArchiveClickListener
import app.chat.ui.BaseActivity
import bindings.ViewUtils as ViewFinder
import app.chat.presenter.ChatView
import checks.ProvisionChecks as Checks
import core.CoreComponent
import cq.DisposableBag
import graph.AppComponentHolder
import holders.ActivityHolder
import injection.Injector
import extras.IntentExtras as IntentUtils
import mainthread.MainThread
import mimsource.MimDataSources
import operators.MappedStream
import pagercallback.ChatPagerCallback
import chat.pager.ChatPagerFragment
import pagerpresenter.ChatPagerPresenter
import app.chat.pager.LastActivityHandler
import reactive.Stream
import app.chat.binding.FieldElement
import schedulers.AppSchedulerProvider
import viewutils.AppUtils
import workers.Workers

import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import java.util.concurrent.TimeUnit

class ChatPagerActivity : BaseActivity(), ChatView, ChatPagerCallback {

    /**
     * Set in onCreate. showArchiveButton and every lifecycle callback read it, so none of them may
     * run before onCreate.
     */
    lateinit var pagerView: ChatPagerView

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The keys match the ones onCreate reads. Because showArchive is a non-null Boolean, the
         * intent always carries SHOW_ARCHIVE_BUTTON, so onCreate's default of true only applies to
         * intents built some other way.
         */
        @JvmStatic
        fun newIntent(
                context: Context,
                pagerUuid: String?,
                conversationId: String?,
                pagerConversationId: String?,
                conversationTitle: String?,
                userIds: LongArray?,
                showArchive: Boolean
        ): Intent {
            val intent = Intent(context, ChatPagerActivity::class.java)
            intent.putExtra("PAGER_UUID", pagerUuid)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.putExtra("PAGER_CONVERSATION_ID", pagerConversationId)
            intent.putExtra("CONVERSATION_TITLE", conversationTitle)
            intent.putExtra("USER_IDS", userIds)
            intent.putExtra("SHOW_ARCHIVE_BUTTON", showArchive)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    /**
     * archive is nulled on unbind, so calling this after onDestroy throws at the !!.
     */
    fun showArchiveButton() {
        pagerView.archive!!.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        finish()
    }

    override fun setConversationTitle(title: String?) {
        setToolbarTitle(title)
    }

    /**
     * As on the forum screen, the last-activity text is formatted from 0L, not from a presenter
     * value.
     */
    override fun showLastActivity() {
        setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        setSubtitle(Formatter.formatLastActivityInChat(this, 0L))
    }

    /**
     * Builds and holds this screen's views, presenter and fragment. Unlike the forum screen, it
     * tolerates a null uuid or conversation id and passes them on as given.
     */
    inner class ChatPagerView(
            pagerUuid: String?,
            conversationId: String?,
            conversationTitle: String?,
            pagerConversationId: String?,
            userIds: LongArray?,
            showArchiveButton: Boolean
    ) {
        val unbinder: Unbinder

        /** The screen itself, whose toolbar the last-activity refresh updates. */
        @JvmField
        val activity: ChatPagerActivity = this@ChatPagerActivity

        @BindView(R.id.toolbar)
        internal var toolbar: Toolbar? = null

        @BindView(android.R.id.content)
        internal var rootView: View? = null

        @BindView(R.id.progressBar)
        internal var progress: FrameLayout? = null

        @BindView(R.id.archive_button)
        internal var archive: MaterialButton? = null

        /**
         * Nulled in onDestroy. onPause, onResume and onTitleClick use it with !!, so they must not
         * run after that.
         */
        var presenter: ChatPagerPresenter?

        val fragment: ChatPagerFragment

        init {
            val application = this@ChatPagerActivity.application as LanriDor

            val mimComponent = application.component()
            val remoteConfRepoComponent = application.remoteConfigRepoComponent()
            val appComponent = application.appComponent()
            val activityHolder = ActivityHolder(19, this@ChatPagerActivity)
            val schedulerProvider = AppSchedulerProvider.getInstance()
            Injector.requireComponent(AppComponentHolder.instance.component as CoreComponent)
            val keepSessionUseCase = appComponent.keepSessionUseCase()
            val source = MimDataSources.create(keepSessionUseCase, mimComponent)

            presenter = ChatPagerPresenter(this,
                    pagerUuid,
                    conversationId,
                    GetLastActivityUseCase(keepSessionUseCase, source),
                    schedulerProvider
            )
            val repository = remoteConfRepoComponent.remoteConfigurationRepository()
            // The repository is checked for null before it is wrapped for injection, so a missing
            // binding fails here and not later inside the injector.
            Checks.checkNotNull(repository)
            Injector.inject(
                    activityHolder,
                    FieldElement(repository)
            )

            // Binding must come before the toolbar and archive accesses below, because those
            // fields stay null until it runs.
            unbinder = ButterKnife.bind(this, this@ChatPagerActivity.window.decorView)

            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // The navigation icon exists only after setDisplayHomeAsUpEnabled(true), so the icon's
            // !! depends on that order.
            toolbar!!.navigationIcon!!.setColorFilter(
                    resources.getColor(R.color.ixtalia_teal_A700),
                    PorterDuff.Mode.SRC_ATOP
            )

            setConversationTitle(conversationTitle)
            setSubtitle(" ")

            AppUtils.setDrawableWithPadding(
                    findViewById<TextView>(R.id.custom_toolbar_title),
                    R.dimen.spacing_8,
                    R.drawable.ic_pager_24dp
            )

            // When the flag is true, nothing is changed here and the button keeps the visibility
            // set by the layout.
            if (!showArchiveButton) hideArchiveButton()

            // A new fragment is made on every creation, and replace removes whatever fragment the
            // container already holds, including one the fragment manager restored.
            fragment = ChatPagerFragment()
            val bundle = Bundle()
            bundle.putString("PAGER_UUID", pagerUuid)
            bundle.putString("CONVERSATION_ID", conversationId)
            bundle.putString("CONVERSATION_TITLE", conversationTitle)
            bundle.putLongArray("USER_IDS", userIds)
            fragment.arguments = bundle
            this@ChatPagerActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.pagerChatFragmentContainer, fragment)
                    .commit()

            // Set after binding, because archive is null before that. The listener receives the
            // pager uuid and pager conversation id from the intent.
            archive!!.setOnClickListener(
                    ArchiveClickListener(this, pagerUuid, pagerConversationId, 1)
            )
        }

        fun hideArchiveButton() {
            archive!!.visibility = View.GONE
        }

        /**
         * The only effect of a title tap here is a log line carrying the presenter's pager uuid.
         */
        @OnClick(R.id.custom_toolbar_title_container)
        fun onTitleClick() {
            val message = "titleClicked: ${presenter!!.pagerUuid}"
            val logger = AppLog.logger
            logger.tag("ChatPagerActivityPres")
            logger.log(4, null, message)
        }
    }
    /**
     * Hand-written binding for ChatPagerView. It is the same as the forum binding plus the archive
     * button, which unbind also clears.
     */
    class ChatPagerView_ViewBinding(target: ChatPagerView, source: View) :
            Unbinder {
        var target: ChatPagerView? = target

        var titleContainer: View? = null

        /**
         * A second call throws because target has already been cleared.
         */
        override fun unbind() {
            val target = this.target
                    ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null

            target.rootView = null
            target.toolbar = null
            target.progress = null
            target.archive = null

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
                    R.id.archive_button, "field 'archive'"
            )
            target.archive = ViewFinder.castView(
                    view, R.id.archive_button,
                    "field 'archive'", MaterialButton::class.java
            )
            view = ViewFinder.findRequiredView(
                    source,
                    R.id.custom_toolbar_title_container, "method 'onTitleClick'"
            )
            titleContainer = view
            view.setOnClickListener(PagerTitleClickListener(target))
        }
    }

    /**
     * super is not called, so the fragment's presenter alone decides whether the screen closes.
     */
    override fun onBackPressed() {
        val fragment: ChatBaseFragment? = pagerView.fragment
        if (fragment != null) {
            fragment.presenter.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_pager_redesigned)
        val pagerUuid = IntentUtils.getString(this, "PAGER_UUID", intent.extras)
        val conversationId = IntentUtils.getString(this, "CONVERSATION_ID", intent.extras)
        val pagerConversationId = IntentUtils.getString(this, "PAGER_CONVERSATION_ID", intent.extras)
        val conversationTitle = IntentUtils.getString(this, "CONVERSATION_TITLE", intent.extras)
        val userIds = IntentUtils.getLongArray(this, "USER_IDS", intent.extras)
        // A missing extra counts as true. For example, an intent without SHOW_ARCHIVE_BUTTON
        // leaves the archive button visible.
        val showArchiveButton = IntentUtils.getBoolean(this, intent.extras, "SHOW_ARCHIVE_BUTTON", true)

        val message = "onCreate: conversationId: $conversationId"
        val logger = AppLog.logger
        logger.tag("RedesignedChatPagerAct")
        logger.log(4, null, message)
        pagerView = ChatPagerView(pagerUuid, conversationId, conversationTitle, pagerConversationId, userIds, showArchiveButton)
    }

    /**
     * Views are unbound and the presenter is dropped before super, so later callbacks must not use
     * either one.
     */
    override fun onDestroy() {
        pagerView.unbinder.unbind()
        pagerView.presenter = null
        super.onDestroy()
    }

    /**
     * stopTimer is called while the presenter is still present, before super.
     */
    override fun onPause() {
        pagerView.presenter!!.stopTimer()
        super.onPause()
    }

    /**
     * This runs on every resume, so each return to the screen adds another subscription to the
     * presenter's bag.
     */
    override fun onResume() {
        super.onResume()
        val presenter = pagerView.presenter!!
        val disposables = presenter.disposables as DisposableBag
        // refreshes the last activity every 30 seconds
        val interval = Stream.interval(0L, 30L)
        val refresh = LastActivityHandler(presenter)
        val stream = MappedStream(interval, refresh, 0)
        // the presenter is expected to run on the app's scheduler provider
        presenter.schedulerProvider as AppSchedulerProvider
        disposables.add(
                // A failed lookup does not end the polling: it starts again 30 seconds later.
                stream.retryWhen { errors -> errors.delay(30L, TimeUnit.SECONDS) }.subscribeOn(Workers.io)
                        .observeOn(MainThread.scheduler())
                        .subscribe(LastActivityHandler(presenter))
        )
    }
}
