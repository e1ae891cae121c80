/*
 * Tracks network state through a callback registered with the system ConnectivityManager.
 * readState computes the state via NetworkStateUtils, and startTracking and stopTracking register
 * and unregister the one callback built in init, so both act on the same instance.
 */
package app.constraints2

import android.content.Context
import android.net.ConnectivityManager
import app.constraints.ConnectivityCallback
import app.logging.Logger
import ui.actions.ViewModelProvider

class NetworkCallbackTracker(
    context: Context,
    taskExecutor: ViewModelProvider,
) : BaseConstraintTracker(
    context,
    taskExecutor,
) {

    val connectivityManager: ConnectivityManager

    val networkCallback: ConnectivityCallback

    /**
     * appContext is already set here because the base class constructor runs before this init
     * block.
     */
    init {
        this.connectivityManager =
            this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        this.networkCallback = ConnectivityCallback(1, this)
    }

    override fun readState(): Any? {
        return NetworkStateUtils.getNetworkState(connectivityManager)
    }

    override fun startTracking() {
        // IllegalArgumentException and SecurityException from registration are caught, so a failed
        // start leaves tracking off without throwing.
        try {
            Logger.get()
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback)
        } catch (e: IllegalArgumentException){
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }

    override fun stopTracking() {
        // Unregistering a callback that is not registered raises IllegalArgumentException, which
        // is caught here like a SecurityException.
        try {
            Logger.get()
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback)
        } catch (e: IllegalArgumentException){
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }
}
