/*
 * The receiver registers itself for AvailabilityReceiver.ACTION and passes each intent to an inner
 * AvailabilityReceiver. Its callback calls the listener's onUserStatusChanged with the user id and
 * availability.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import availability.AvailabilityReceiver
import b30.StatusChangeListener

/** Receives the in-app user status broadcasts (as AvailabilityReceiver reads them) for a status listener. */
class NetworkChangeReceiver(val listener: StatusChangeListener) : BroadcastReceiver() {
    private val receiver = AvailabilityReceiver { userId, availability ->
        listener.onUserStatusChanged(userId, availability)
    }

    fun register(context: Context) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(context, this, IntentFilter(AvailabilityReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Parsing is left to AvailabilityReceiver.
        receiver.onReceive(context, intent)
    }
}
