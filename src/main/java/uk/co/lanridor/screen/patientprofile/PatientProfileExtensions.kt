package uk.co.lanridor.screen.patientprofile

import io.reactivex.Single
import io.reactivex.SingleObserver

/** Subscribes observer to a Single that observeOnMain hands back (zp.t_2's f for a plain Single). */
fun <T> Single<T>.f(observer: SingleObserver<in T>) = subscribe(observer)

/** FirebaseAnalytics.logEvent with the parameters first, as the profile screen calls it. */
fun com.google.firebase.analytics.FirebaseAnalytics.a(params: android.os.Bundle, name: String) = logEvent(name, params)

/** The product-analytics tracker of the app's analytics events. */
val app.analytics.FirebaseAnalyticsEvents.eventTracker: app.tracking.EventTracker
    get() = tracker

fun app.tracking.EventTracker.track(properties: org.json.JSONObject?, eventName: String) = trackEvent(properties, eventName)

/** Event properties from key and value pairs, e.g. paramsOf("item_name", "New Photo"). */
fun app.analytics.FirebaseAnalyticsEvents.Companion.paramsOf(vararg keysAndValues: Any?): org.json.JSONObject {
    val properties = org.json.JSONObject()
    var index = 0
    while (index + 1 < keysAndValues.size) {
        properties.put(keysAndValues[index] as String, keysAndValues[index + 1])
        index += 2
    }
    return properties
}

/** RecyclerView.scrollToPosition by its short name. */
fun androidx.recyclerview.widget.RecyclerView.l0(position: Int) = scrollToPosition(position)

/** An adapter's change notifications by their short names: e tells of inserted rows, f of removed ones. */
class AdapterNotifier(val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
    fun e(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeInserted(positionStart, itemCount)

    fun f(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeRemoved(positionStart, itemCount)
}

val androidx.recyclerview.widget.RecyclerView.Adapter<*>.a: AdapterNotifier
    get() = AdapterNotifier(this)
