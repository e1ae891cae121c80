/*
 * Shows a public team's advice chat. onCreate reads the advice details from intent extras, packs
 * them into a ChatAdviceInitData and hands that to the inner ChatAdviceView. ChatAdviceView's init
 * builds the presenter and its use cases, binds the layout with ButterKnife, sets up the toolbar
 * and places a ChatAdviceFragment in the fragment container. The activity's lifecycle, back-press
 * and screen callbacks forward to ChatAdviceView, which passes them on to the presenter or the
 * fragment. The presenter field is shared state: it is set in init, cleared in onDestroy and read
 * with !! by several handlers, so those handlers must run between these two points.
 */
package uk.co.lanridor.screen.chat.publicteam.activity

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.button.MaterialButton
import com.ixtalia.utils.common.Formatter
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import app.support2.AppUtils
import ixnevio.AdviceUtils
import logging.Logger2Error
import app.dispatch5.ViewFinder
import extras.IntentExtras
import app.cache.ListenerRegistry
import app.chat.ui.BaseActivity
import app.chat.ui.AppNavigation
import chat.advice.ChatAdviceFragment
import chatadvice.ChatAdviceInitData
import chatadvice.ChatAdviceScreen
import chat.ChatScreen
import team.intent.EditTeamIntentFactory
import teammodule.EditTeamModule
import components.AppComponentHolder
import app.changeaware.ServiceFactory
import app.tasks2.DatabaseHelper
import scheduling.SchedulerProvider as MessageRepository
import routing.ChatRouter
import routingfactory.ChatRouterFactory
import identity.ChatIdentity
import providers.UserCreationRepository
import app.dispatch9.PagerStateHolder
import app.ui.listeners.DialogDismissListener
import app.saver.UseCaseExecutor

/**
 * The ChatScreen and ChatAdviceScreen callbacks below go through chatAdviceView, so none of them
 * may run before onCreate assigns it.
 */
class ChatAdviceActivity : BaseActivity(), ChatScreen, ChatAdviceScreen {
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var chatAdviceView: ChatAdviceView
    internal val adviceView: ChatAdviceView get() = chatAdviceView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before ChatAdviceView is built, because its init binds views
        // from the window's decor view and uses the toolbar.
        setContentView(R.layout.activity_chat_advice_redesigned)

        // The cast to a non-null Long makes the team id required: a null result from getExtra
        // would make the cast throw.
        val teamId = IntentExtras.getExtra(
            this,
            "EXTRA_PUBLIC_TEAM_ID",
            intent.extras
        ) as Long
        val adviceMimConversationId = IntentExtras.getStringExtra(
            this,
            "EXTRA_ADVICE_MIM_CONVERSATION_ID",
            intent.extras
        )
        // The chat id, requestor id, requestor name and avatar use nullable casts, so these extras
        // may be absent and are then passed on as null.
        val telneRixId = IntentExtras.getExtra(
            this,
            "EXTRA_ADVICE_CHAT_ID",
            intent.extras
        ) as Long?
        val adviceConversationName = IntentExtras.getStringExtra(
            this,
            "EXTRA_ADVICE_CONVERSATION_NAME",
            intent.extras
        )
        val adviceTipsForRequestors = IntentExtras.getStringExtra(
            this,
            "EXTRA_TIPS_FOR_REQUESTORS",
            intent.extras
        )
        val adviceUserIds = IntentExtras.getLongArrayExtra(this, "EXTRA_USER_IDS", intent.extras)
        val adviceRequestorId = IntentExtras.getExtra(
            this,
            "EXTRA_REQUESTOR_ID",
            intent.extras
        ) as Long?
        val adviceRequestorName = IntentExtras.getExtra(
            this,
            "EXTRA_REQUESTOR_NAME",
            intent.extras
        ) as String?
        val adviceRequestorAvatar = IntentExtras.getExtra(
            this,
            "EXTRA_AVATAR",
            intent.extras
        ) as Int?
        val message = "onCreate: adviceMimConversationId: $adviceMimConversationId"
        // Logs the conversation id at INFO level under TAG.
        val logger = ListenerRegistry.logger
        logger.tag(TAG)
        logger.log(Log.INFO, null, message)

        // The resource default is passed alongside the tips extra rather than in place of it, and
        // the init data receives both.
        val defaultTipsForRequestors = getString(R.string.edit_team_default_tips)
        val adviceUserIdList = ViewFinder.toArrayList(adviceUserIds)

        chatAdviceView = ChatAdviceView(
            ChatAdviceInitData(
                telneRixId,
                teamId,
                adviceMimConversationId,
                adviceConversationName,
                defaultTipsForRequestors,
                adviceTipsForRequestors,
                adviceRequestorId,
                adviceRequestorName,
                adviceRequestorAvatar,
                adviceUserIdList
            )
        )
    }

    companion object {
        private val TAG: String = "RedesignedChatAdvAct"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved and the superclass is not called.
    }


    override fun showResolveButton() {
        // resolveButton is the container layout; GONE in hideResolveButton also removes the space
        // it takes.
        chatAdviceView.resolveButton.visibility = View.VISIBLE
    }


    override fun hideResolveButton() {
        chatAdviceView.resolveButton.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        chatAdviceView.onResume()
    }

    override fun onPause() {
        // The view pauses before the superclass. This is the mirror of onResume, where the
        // superclass runs first.
        chatAdviceView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Unbinds the views and clears the presenter. Any presenter-based handler called after
        // this throws at its !!.
        chatAdviceView.onDestroy()
        super.onDestroy()
    }



    /**
     * super is not called, so this method does not finish the activity itself; the fragment's
     * back-press handler decides what happens.
     */
    override fun onBackPressed() {
        chatAdviceView.onBackPressed()
    }

    override fun onExitAdvice() {
        // Gets the activity through the presenter's view, cast to ChatAdviceView, whose outer is
        // the enclosing activity. The cast throws if the presenter holds another kind of view.
        val presenter = chatAdviceView.presenter!!
        val activity: Activity = (presenter.view as ChatAdviceView).outer
        // A result is only reported when the advice has a conversation.
        if (presenter.conversationId != null) {
            // For example, with a conversation id the result code 201 is set before finishing.
            // With a null id the activity finishes without setting a result, so the caller gets
            // the default cancelled result.
            activity.setResult(201)
            activity.finish()
            return
        }
        activity.finish()
    }

    override fun showConversationTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun showOnlineStatus() {
        // Puts a green dot, sized by scaled_4dp, beside the subtitle, with last-activity text
        // formatted from the value 0.
        setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        setSubtitle(Formatter.formatLastActivityInChat(this, 0))
    }

    /**
     * All wiring happens in init, which runs when onCreate constructs this object.
     */
    inner class ChatAdviceView(initializationObject: ChatAdviceInitData) {

        /**
         * Nullable because onDestroy clears it; non-null from the end of init until then.
         */
        @JvmField
        var presenter: AppComponentHolder?

        /** The screen itself, which the export's result messages are shown on (ExportResultHandler). */
        @JvmField
        val activity: ChatAdviceActivity = this@ChatAdviceActivity

        /**
         * Built in init and used only by navigateToEditAdvice.
         */
        val editTeamIntentFactory: EditTeamIntentFactory

        /**
         * Kept so onDestroy can release the ButterKnife bindings.
         */
        val unbinder: Unbinder
        /**
         * Target of both resolve clicks and of back presses.
         */
        val adviceFragment: ChatAdviceFragment

        /**
         * The content root, passed as the view argument to ErrorHelper.l in showExportError.
         */
        @BindView(android.R.id.content)
        lateinit var rootView: View

        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar

        @BindView(R.id.progressBar)
        lateinit var progress: FrameLayout

        @BindView(R.id.resolveButton)
        lateinit var resolveButton: LinearLayout

        @BindView(R.id.resolveTextView)
        lateinit var resolveTextView: MaterialButton

        @BindView(uk.co.lanridor.R.id.exportChatButton)
        lateinit var exportButton: ImageButton


        init {
            // Each cast to LanriDor throws if the application object is of another class.
            val app = application as LanriDor
            val mimRepositoryComponent: MimRepositoryComponent =
                (application as LanriDor).getMimRepositoryComponent()
            val sessionComponent = (application as LanriDor).getSessionComponent()
            val activityRepository = UserCreationRepository(19, this@ChatAdviceActivity)
            val remoteConfigurationRepositoryComponent: RemoteConfigurationRepositoryComponent =
                app.getRemoteConfigurationRepositoryComponent()
            val conversationId = initializationObject.conversationId
            val teamId: Long = initializationObject.teamId
            val chatId = initializationObject.chatId
            val messageRepository = MessageRepository.getInstance()
            val keepSessionUseCase: KeepSessionUseCase = sessionComponent.keepSessionUseCase()
            val mimDataSource: MimDataSource =
                AdviceUtils.createMimDataSource(keepSessionUseCase, mimRepositoryComponent)
            val getLastActivityUseCase = GetLastActivityUseCase(keepSessionUseCase, mimDataSource)
            val chatRouter = ChatRouterFactory.instance.createChatRouter()
            // The DatabaseHelper component must be a PagerStateHolder, and its provider's value
            // must be an lh.RemoteRepository; otherwise these casts throw.
            val holder = DatabaseHelper.instance.component as PagerStateHolder
            val providedRepository =
                (holder.userCreationRepositoryProvider as javax.inject.Provider<*>).get() as lh.RemoteRepository
            val chatIdentity = holder.chatIdentity as ChatIdentity
            val useCaseExecutor = UseCaseExecutor(providedRepository, chatIdentity, 15)
            // This view is passed as the presenter's first argument; later code reads
            // presenter.view and casts it back to ChatAdviceView.
            val advicePresenter = AppComponentHolder(
                this,
                conversationId,
                teamId,
                chatId,
                chatRouter,
                getLastActivityUseCase,
                useCaseExecutor,
                messageRepository
            )
            presenter = advicePresenter

            // The !! throws if the component yields no repository.
            val remoteConfigurationRepository =
                remoteConfigurationRepositoryComponent.remoteConfigurationRepository()!!
            editTeamIntentFactory = EditTeamModule.provideEditTeamIntentFactory(
                activityRepository,
                ChatRouter(remoteConfigurationRepository)
            )

            // Binds this inner object's @BindView fields and @OnClick handlers against the decor
            // view. Every lateinit view above stays unset until this line, so the toolbar code
            // below must follow it.
            unbinder = ButterKnife.bind(this, window.decorView)

            // Must come before supportActionBar!! below, which would otherwise be null.
            setSupportActionBar(toolbar)
            AppUtils.setStartDrawable(
                findViewById<TextView>(R.id.custom_toolbar_title),
                R.dimen.scaled_8dp,
                uk.co.lanridor.R.drawable.ic_advice_grey
            )
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Runs after home-as-up is enabled; the !! throws if the toolbar has no navigation
            // icon. SRC_ATOP tints the icon teal.
            toolbar.navigationIcon!!.setColorFilter(
                resources.getColor(
                    R.color.ixtalia_teal_A700
                ), PorterDuff.Mode.SRC_ATOP
            )
            // A one-space subtitle; showOnlineStatus later replaces it.
            setSubtitle(" ")

            // The fragment gets the conversation id and title as separate keys plus the whole init
            // object. putSerializable needs ChatAdviceInitData to be Serializable.
            val args = Bundle()
            args.run {
                putString(
                    "CONVERSATION_ID",
                    initializationObject.conversationId
                )
                putString(
                    "CONVERSATION_TITLE",
                    initializationObject.adviceConversationTitle
                )
                putSerializable(
                    "EXTRA_CHAT_ADVICE_INITIALIZATION_OBJECT",
                    initializationObject
                )
            }

            adviceFragment = ChatAdviceFragment().apply {
                arguments = args
            }
            val fragmentManager: FragmentManager = supportFragmentManager
            // commit schedules the transaction instead of running it at once, so the fragment may
            // still be unattached when init ends; onExportButtonClick reads its context with !!.
            fragmentManager.beginTransaction()
                .replace(uk.co.lanridor.R.id.fragmentContainer, adviceFragment)
                .commit()

            // Both conditions must hold. For example, with export enabled but a null conversation
            // id, the button keeps the visibility set in the layout.
            if ((advicePresenter.chatRouter as ChatRouter).getConfig().isChatExportEnabled &&
                advicePresenter.conversationId != null
            ) {
                (advicePresenter.view as ChatAdviceView).exportButton.visibility = View.VISIBLE
            }
        }

        val outer get() = this@ChatAdviceActivity

        /**
         * The container and the button inside it both resolve the advice, so a tap on either
         * works.
         */
        @OnClick(uk.co.lanridor.R.id.resolveButton)
        fun onResolveButtonClick() {
            adviceFragment.resolveAdvice()
        }

        @OnClick(uk.co.lanridor.R.id.resolveTextView)
        fun onResolveButtonTextViewClick() {
            adviceFragment.resolveAdvice()
        }

        /**
         * onViewResumed runs only when there is a conversation id, while onPause calls
         * onViewPaused every time.
         */
        fun onResume() {
            val currentPresenter = presenter!!
            if (currentPresenter.conversationId != null) {
                currentPresenter.onViewResumed()
            }
        }

        fun onPause() {
            presenter!!.onViewPaused()
        }

        fun onDestroy() {
            unbinder.unbind()
            presenter = null
        }

        /**
         * The progress overlay is hidden in both branches. A non-null throwable is logged and the
         * export-failure string is passed to ErrorHelper.l. A null throwable sends the no-network
         * string instead.
         */
        fun showExportError(throwable: Throwable?) {
            progress.visibility = View.GONE
            if (throwable != null) {
                Logger2Error.logError(TAG, throwable.toString())
                ErrorHelper.l(TAG, rootView, getString(R.string.advice_export_fail_dialog))
                return
            }
            ErrorHelper.l(
                TAG,
                rootView,
                getString(R.string.error_no_network_connection_error)
            )
        }

        /** The export result handler's name for showExportError. */
        fun showError(throwable: Throwable?) = showExportError(throwable)

        @OnClick(uk.co.lanridor.R.id.exportChatButton)
        fun onExportButtonClick() {
            // The dialog is built on the fragment's context; the !! throws if the fragment is not
            // attached.
            val view = presenter!!.view as ChatAdviceView
            val builder = AlertDialog.Builder(
                view.adviceFragment.context!!,
                uk.co.lanridor.R.style.RedesignedDialogTheme
            )
            builder.setTitle(uk.co.lanridor.R.string.advice_export_dialog_title)
            builder.setMessage(uk.co.lanridor.R.string.advice_export_dialog_body)
            // The positive listener receives the view, so the export can report back to it; cancel
            // uses DialogDismissListener with 4.
            builder.setPositiveButton(
                uk.co.lanridor.R.string.advice_export_dialog_positive_button,
                PermissionGrantedListener(view)
            )
                .setNegativeButton(uk.co.lanridor.R.string.cancel, DialogDismissListener(4))
                .create().show()
        }

        @OnClick(R.id.custom_toolbar_title_container)
        fun onTitleClick() {
            navigateToEditAdvice()
        }

        private fun navigateToEditAdvice() {
            val currentPresenter = presenter!!
            val view = currentPresenter.view as ChatAdviceView
            // Starts the edit-team intent, built for the presenter's userId, with request code
            // 203.
            AppNavigation.startActivityForResult(
                view.outer, view.editTeamIntentFactory.createIntent(
                    currentPresenter.userId
                ), 203
            )
        }

        fun onBackPressed() {
            // Back handling is left wholly to the fragment.
            adviceFragment.backPressHandler.handleBackPress()
        }

    }
}
