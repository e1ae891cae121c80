/*
 * Hosts the archived advice details screen. onCreate reads the title, chat id, public team id and
 * conversation id from the launch intent. It packs them with a default tips string into a
 * ConversationInfo and builds the inner ArchivedAdviceDetailsView from it. That view binds the
 * toolbar, progress overlay and export button, adds an ArchivedAdviceDetailsFragment carrying the
 * same ConversationInfo, and wires an ArchivedAdviceDetailsPresenter to itself. Export clicks and
 * export results reach the view by casting presenter.view back to it, and onDestroy releases the
 * view's bindings.
 */
package uk.co.lanridor.screen.ixnevio.details.activity

import app.ui.e0
import ixnevio.ArchivedAdviceDetailsPresenter
import app.conversation3.ArchivedAdviceDetailsCallback
import app.conversation3.ConversationInfo
import adviceview.ArchivedAdviceDetailsMvpView
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.chat.ui.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import core.CoreComponent
import di.DI
import app.saver.UseCaseExecutor
import extras.IntentExtras
import i.f_2
import identity.ChatIdentity
import identityholder.ChatIdentityProvider
import logging.Logger2
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import users.UserCreationRepository

/**
 * Implements ArchivedAdviceDetailsCallback, which the fragment's onAttach demands of its host. The
 * fragment's onResume goes further and casts its callback to this exact class so it can call
 * showMessage.
 */
class ArchivedAdviceDetailsActivity : BaseActivity(), ArchivedAdviceDetailsCallback {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
        private const val TAG = "ArchivedAdviceDetailsActivity"
    }

    /**
     * Assigned at the end of onCreate and read by onDestroy, so onDestroy presumes onCreate got
     * that far.
     */
    lateinit var view: ArchivedAdviceDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_archived_advice_details)

        val title = IntentExtras.getStringExtra(this, "EXTRA_TITLE", intent.extras)
        // The as Long cast throws if the extra is missing or is not a Long, so launchers must
        // supply both this id and the public team id.
        val chatId = IntentExtras.getExtra(this, "EXTRA_ADVICE_CHAT_ID", intent.extras) as Long
        val publicTeamId = IntentExtras.getExtra(this, "EXTRA_PUBLIC_TEAM_ID", intent.extras) as Long
        val mimConversationId =
            IntentExtras.getStringExtra(this, "EXTRA_ADVICE_MIM_CONVERSATION_ID", intent.extras)

        val conversationInfo = ConversationInfo(
            title,
            chatId,
            publicTeamId,
            mimConversationId,
            getString(R.string.edit_team_default_tips)
        )
        view = ArchivedAdviceDetailsView(conversationInfo)
    }

    /**
     * Called from the fragment's onResume with the presenter's ownerName, which becomes the
     * toolbar title.
     */
    fun showMessage(message: String?) {
        setToolbarTitle(message)
    }

    override fun onDestroy() {
        // Unbinding before super.onDestroy nulls the bound view fields and removes the export
        // click listener; a second unbind would throw.
        view.unbinder.unbind()
        super.onDestroy()
    }

    inner class ArchivedAdviceDetailsView(conversationInfo: ConversationInfo) :
        ArchivedAdviceDetailsMvpView {

        @BindView(android.R.id.content)
        @JvmField
        var rootView: View? = null

        @BindView(R.id.toolbar)
        @JvmField
        var toolbar: Toolbar? = null

        @BindView(R.id.progressBar)
        @JvmField
        var progressBar: FrameLayout? = null

        @BindView(R.id.exportChatButton)
        @JvmField
        var exportButton: ImageButton? = null

        val fragment: ArchivedAdviceDetailsFragment

        @JvmField
        val presenter: ArchivedAdviceDetailsPresenter
        /**
         * Declared before init, so ButterKnife fills rootView, toolbar, progressBar and
         * exportButton from the activity's window before init dereferences toolbar and
         * exportButton with !!. Moved below init, those dereferences would fail.
         */
        val unbinder: Unbinder = ButterKnife.bind(this, this@ArchivedAdviceDetailsActivity)

        init {
            setSupportActionBar(toolbar)
            supportActionBar!!.e0(true)

            // Requires the toolbar to already have a navigation icon, or the !! throws; the icon
            // is tinted in place with SRC_ATOP.
            val navigationIcon = toolbar!!.navigationIcon
            navigationIcon!!.setColorFilter(
                resources.getColor(R.color.ixtalia_teal_A700),
                PorterDuff.Mode.SRC_ATOP
            )

            fragment = ArchivedAdviceDetailsFragment()

            val args = Bundle()
            // The fragment's onCreate reads this same key, so it receives this ConversationInfo.
            args.putSerializable("EXTRA_ARCHIVED_ADVICE_INITIALIZATION_OBJECT", conversationInfo)
            fragment.arguments = args

            val transaction = supportFragmentManager.beginTransaction()
            transaction.d(R.id.fragmentContainer, fragment, null)
            transaction.g()

            // Obtain repository components
            (application as LanriDor).remoteConfigurationRepositoryComponent

            // Obtain conversation parameters from the chat entry
            val createdTimestamp = conversationInfo.createdTimestamp
            val updatedTimestamp = conversationInfo.updatedTimestamp

            // Setup the executor that will be used by the presenter
            val coreComponent = DI.component.coreModule as CoreComponent
            val userCreationRepository =
                (coreComponent.userRepositoryProvider as d40.j).get() as UserCreationRepository
            val chatIdentity = coreComponent.chatIdentity as ChatIdentity
            val useCaseExecutor = UseCaseExecutor(userCreationRepository, chatIdentity, 15)

            val router = ChatIdentityProvider.component.router

            // Prepare presenter
            presenter = ArchivedAdviceDetailsPresenter()
            presenter.createdTimestamp = createdTimestamp
            presenter.updatedTimestamp = updatedTimestamp
            // Setting view to this inner object is what lets onExportButtonClick and
            // ExportResultHandler cast presenter.view back to ArchivedAdviceDetailsView.
            presenter.view = this
            presenter.executor = useCaseExecutor

            val config = router.config
            // When exportEnabled is false, the button keeps the visibility the layout gives it.
            if (config.exportEnabled) {
                exportButton!!.visibility = View.VISIBLE
            }
        }

        /**
         * Hides the progress overlay first. A null throwable then shows the no-network message,
         * and any other throwable is logged and shown as an export failure. For example,
         * ExportResultHandler passes null for a cancelled export.
         */
        fun showError(throwable: Throwable?) {
            progressBar!!.visibility = View.GONE
            when (throwable) {
                null -> ErrorHelper.showSnackbar(
                    TAG,
                    rootView!!,
                    getString(R.string.error_no_network_connection_error)
                )
                else -> {
                    Logger2.error(TAG, throwable.toString())
                    ErrorHelper.showSnackbar(
                        TAG,
                        rootView!!,
                        getString(R.string.advice_export_fail_dialog)
                    )
                }
            }
        }

        @OnClick(R.id.exportChatButton)
        fun onExportButtonClick() {
            // presenter.view is this same object, set in init. Only the positive button goes on,
            // through ExportConfirmListener; cancel just dismisses the dialog.
            val detailsView = presenter.view as ArchivedAdviceDetailsView
            val builder = f_2(detailsView.rootView!!.context, R.style.RedesignedDialogTheme)
            builder.b(R.string.advice_export_dialog_title)
            builder.a(R.string.advice_export_dialog_body)
            builder.setPositiveButton(
                R.string.advice_export_dialog_positive_button,
                ExportConfirmListener(detailsView)
            ).setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
        }
    }
}
