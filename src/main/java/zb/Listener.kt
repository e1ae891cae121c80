package zb

import android.os.Bundle

/** Told of an analytics event. */
fun interface Listener {
    fun logEvent(bundle: Bundle?)
}
