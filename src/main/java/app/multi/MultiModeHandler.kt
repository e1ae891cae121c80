package app.multi

import android.app.Activity
import android.os.Bundle
import app.logout.SplashPresenter
import app.logout.SplashViewModelProvider
import app.screen.ActivityHelper
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.splash.SplashActivity

/**
 * A screen's view side, shared by several screens: it holds the screen's activity and, in
 * first/second/third, the parts a screen keeps on it (its fragment, bindings, activity). For the
 * splash screen it builds the presenter, hands out the launch extras and shows errors.
 */
class MultiModeHandler(@JvmField val activity: Activity?) {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = activity

    /** The chat identity and the chat event source provider of a chat screen's module. */
    @JvmField
    var chatIdentity: Any? = null

    @JvmField
    var chatEventSourceProvider: Any? = null

    /** The splash presenter, built on first use for the splash activity this view belongs to. */
    @get:JvmName("splashPresenter")
    val presenter: SplashPresenter by lazy(LazyThreadSafetyMode.NONE) {
        SplashViewModelProvider(activity as SplashActivity, 1).invoke() as SplashPresenter
    }

    fun getPresenter(): SplashPresenter = presenter

    /** Starts the home screen from this view's activity. */
    val homeActivityNavigator: ActivityHelper
        get() = ActivityHelper(activity!!)

    fun getLaunchExtras(): Bundle? = activity?.intent?.extras

    fun showError(e: Throwable) {
        val host = activity!!
        ErrorHelper.showErrorSnackbar(host.javaClass.simpleName, host.findViewById(android.R.id.content), host, e)
    }
}
