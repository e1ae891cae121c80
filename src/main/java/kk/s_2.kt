package kk

import android.content.Context
import app.tracking.EventTracker

/** Renamed name of the product-analytics client's factory: c gives the app's event tracker. */
object s_2 {
    @JvmStatic
    fun c(context: Context): EventTracker = EventTracker.create(context)
}
