package kk

import android.content.Context
import android.os.Message
import app.tracking.EventTracker

/**
 * Renamed name of the product-analytics client's factory: c gives the app's event tracker. An
 * instance is a text event for a listener (kk.r_2): d its text, b the target its message goes to,
 * d() whether it was cancelled.
 */
class s_2(@JvmField val b: Target, @JvmField val d: Any?) {

    @JvmField
    var cancelled = false

    fun d(): Boolean = cancelled

    /** Where the event's message is sent (a.b). */
    class Target(@JvmField val a: Sink)

    fun interface Sink {
        fun b(message: Message)
    }

    companion object {
        @JvmStatic
        fun c(context: Context): EventTracker = EventTracker.create(context)
    }
}
