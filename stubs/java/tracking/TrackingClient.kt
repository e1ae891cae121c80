// Stand-in for the outside user-tracking service's client: it keeps the user attributes that the
// app sends in memory, per process. No network.
package tracking

import android.content.Context
import trackingattrs.TrackingAttribute

class TrackingClient private constructor() {

    val attributes = LinkedHashMap<String, String?>()

    fun update(attribute: TrackingAttribute) {
        attributes[attribute.key] = attribute.value
    }

    companion object {
        private var instance: TrackingClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TrackingClient = instance ?: TrackingClient().also { instance = it }
    }
}
