/*
 * Evaluates a check on input chosen by variant: variants 0 to 3 return a Boolean, and any other
 * variant returns Unit.
 */
package androidx.compose.runtime

import android.os.Build
import android.util.Log
import app.state.CloseException
import kotlinx.coroutines.flow.SharingCommand

class SuspendPredicate(val variant: Int, val input: Any?) {

    fun invoke(): Any {
        return when (variant) {
            0 -> input as Recomposer.State == Recomposer.State.ShutDown
            1 -> input !is CloseException
            2 -> input as SharingCommand != SharingCommand.START
            // Null input gives true for variant 1, because null is not a CloseException, and gives
            // false here.
            3 -> input != null
            4 -> {
                val d = input
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    "Sent $d"
                }
                Unit
            }
            else -> Unit
        }
    }
}
