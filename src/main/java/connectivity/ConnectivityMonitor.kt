package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bumptech.glide.g_2
import requests.PendingRequests

/**
 * Follows the connection for image requests (m_2 kind 6 is its receiver): [connected] is the last
 * state seen; when the connection comes back the pending requests of [requestTracker] restart.
 */
class ConnectivityMonitor(@JvmField val requestTracker: RequestTracker) {
    @JvmField
    var connected: Boolean = false

    /** q is the request manager (the lock), d its pending requests. */
    class RequestTracker(@JvmField val q: g_2, @JvmField val d: PendingRequests)

    companion object {
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
