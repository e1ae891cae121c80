// Renamed name of androidx.core's CancellationSignal, its fields under their short names: a whether
// cancel was requested, d the framework CancellationSignal made for it on first use.
package androidx.appcompat.widget

import android.os.CancellationSignal

class p3_2 {

    @JvmField
    var a: Boolean = false

    @JvmField
    var d: Any? = null

    /** Requests cancellation; a framework signal made for it is cancelled too. */
    fun cancel() {
        val signal = synchronized(this) {
            if (a) return
            a = true
            d
        }
        (signal as CancellationSignal?)?.cancel()
    }
}
