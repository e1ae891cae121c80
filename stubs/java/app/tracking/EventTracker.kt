// Stand-in for the outside product-analytics service's event tracker (Mixpanel's role in the app):
// it keeps the events and user properties the app sends in memory, per process. No network.
package app.tracking

import android.content.Context
import org.json.JSONObject

class EventTracker private constructor() {

    /** Events in the order sent: name and properties (null when sent without any). */
    val events = ArrayList<Pair<String, JSONObject?>>()

    val userProperties = JSONObject()

    val isDisabled: Boolean get() = false

    fun trackEvent(properties: JSONObject?, eventName: String) {
        events.add(eventName to properties)
    }

    /** The same as trackEvent, under the name the analytics receiver (picasso.m_2 kind 4) calls. */
    fun track(properties: JSONObject?, eventName: String) = trackEvent(properties, eventName)

    fun setUserProperties(properties: JSONObject) {
        for (key in properties.keys()) userProperties.put(key, properties.opt(key))
    }

    companion object {
        private var instance: EventTracker? = null

        @JvmStatic
        @Synchronized
        fun create(context: Context): EventTracker = instance ?: EventTracker().also { instance = it }
    }
}
