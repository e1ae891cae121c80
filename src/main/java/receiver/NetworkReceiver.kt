package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import availability.AvailabilityReceiver
import io.reactivex.functions.Consumer

/**
 * Receives the in-app user status broadcasts (as AvailabilityReceiver reads them) and hands each
 * change to [callback] as a Pair of the user's id and new availability.
 */
class NetworkReceiver(val callback: Consumer<Any?>) : BroadcastReceiver() {
    private val receiver = AvailabilityReceiver { userId, availability ->
        callback.accept(Pair(userId, availability))
    }

    fun register(context: Context?) {
        ContextCompat.registerReceiver(context!!, this, IntentFilter(AvailabilityReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        receiver.onReceive(context, intent)
    }
}
