/*
 * The receiver registers itself for AvailabilityReceiver.ACTION and passes each intent to an inner
 * AvailabilityReceiver. Its callback calls the listener's updateSenderAvailability with the user
 * id and availability.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import availability.AvailabilityReceiver
import presence.SenderAvailabilityListener

/** Receives the in-app user status broadcasts (as AvailabilityReceiver reads them) for a chat's senders. */
class NetworkReceiver(val listener: SenderAvailabilityListener) : BroadcastReceiver() {
    private val receiver = AvailabilityReceiver { userId, availability ->
        listener.updateSenderAvailability(userId, availability)
    }

    fun register(context: Context?) {
        // A null context throws NullPointerException here, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        ContextCompat.registerReceiver(context!!, this, IntentFilter(AvailabilityReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        receiver.onReceive(context, intent)
    }
}
