package listeners

import android.os.Bundle

/** Told of measurement events. */
fun interface MeasurementListener {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
