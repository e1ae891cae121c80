/*
 * Acts as the launch screen: it logs the incoming intent extras, flags the presenter as already
 * routed when the extras carry an "xmpp" string, and ties the presenter to the activity lifecycle.
 * onCreate builds the MultiModeHandler whose presenter is later used by onResume and onPause, so
 * those callbacks depend on onCreate having run first. Each onResume subscribes a new
 * CallableSingle observer and adds it to the presenter's disposables. onStart asks for
 * notification permission on newer Android versions, then opens a branch session.
 */
package uk.co.lanridor.screen.splash

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Build
import android.os.Bundle
import app.chat.ui.BaseActivity
import consumers.ConversationConsumer
import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.DispatchFunction0
import functions.LazyComponentFunction
import app.multi.MultiModeHandler
import logging.AppLogger
import app.common.ParcelableMarker
import observers.ErrorConsumer
import sources.CallableSingle
import app.logout.LogoutStepFunction
import app.logout.SplashPresenter
import app.logout.SplashViewModelProvider
import uk.co.lanridor.data.source.branch.BranchComponent
import kotlin.LazyThreadSafetyMode

/**
 * Initial screen of the application for handling deep links.
 */
class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var navigator: ParcelableMarker
    lateinit var view: MultiModeHandler

    /**
     * Created once under a synchronized lazy, on first read in onStart.
     */
    private val branchComponent: BranchComponent by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LazyComponentFunction(2, this, DispatchFunction0(13, this))
    )

    private val presenterHolder by lazy(
        LazyThreadSafetyMode.NONE,
        SplashViewModelProvider(this, 1)
    )
    private val lazyDependency by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SplashViewModelProvider(this, 0)
    )
    /**
     * Registered as a field initializer because AndroidX only accepts registration before the
     * activity reaches STARTED; the empty callback ignores the grant result.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves the lazily provided dependency before the activity is created.
        lazyDependency.javaClass
        super.onCreate(savedInstanceState)
        // Assigned here so that onStart, onResume and onPause can read view.presenter; reading
        // this lateinit earlier throws.
        view = MultiModeHandler(this)
        val presenter: SplashPresenter = view.presenter
        val bundle = intent.extras
        val message = "handleNotification: $bundle"
        val tree = AppLogger.tree
        tree.tag("SplashPresenter")
        tree.log(4, null, message)
        // Both checks are needed: if there are no extras, or "xmpp" is missing, hasRouted is left
        // unchanged.
        if (bundle != null && bundle.getString("xmpp") != null) {
            presenter.hasRouted = true
        }
    }

    override fun onPause() {
        view.presenter.onComplete2()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val presenter = view.presenter
        val compositeDisposable = presenter.disposables
        // Runs on every resume, so each resume adds one more observer to the disposables.
        val single = CallableSingle(5, presenter.compositeHolder)
        val observer = ErrorConsumer(
            ConversationConsumer(
                8,
                LogoutStepFunction(
                    presenter,
                    2
                )
            )
        )
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onStart() {
        super.onStart()
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older devices the
        // request is skipped, and it is launched again on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        branchComponent.initSession(CallbackFunction(15, this)::invoke)
    }
}
