package handlers

import com.google.android.gms.tasks.OnFailureListener
import receiver.TokenReceiver

/** Passes a failed token fetch on to the receiver as its error. */
class TokenHandler(val receiver: TokenReceiver, val kind: Int) : OnFailureListener {

    override fun onFailure(error: Exception) {
        receiver.b(error)
    }
}
