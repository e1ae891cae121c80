package telnerix

import android.os.Bundle
import app.analytics.FirebaseAnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import app.tracking.EventTracker
import org.json.JSONObject

// The advice chat's analytics: each event goes to Firebase (with its Bundle) and to the product
// analytics tracker (with its JSON properties).

/** Firebase Analytics: logEvent(params, name). */
class FirebaseEventLog(private val analytics: FirebaseAnalytics) {
    fun logEvent(params: Bundle, name: String) = analytics.logEvent(name, params)
}

/** The product analytics tracker: logEvent(properties, name). */
class ProductEventLog(private val tracker: EventTracker) {
    fun logEvent(properties: JSONObject, name: String) = tracker.trackEvent(properties, name)
}

val FirebaseAnalyticsEvents.firebase: FirebaseEventLog
    get() = FirebaseEventLog(firebaseAnalytics)

val FirebaseAnalyticsEvents.amplitude: ProductEventLog
    get() = ProductEventLog(tracker)

/** The advice chat was left: on stop (false) or once a message was sent (true); logged to both, like the other advice events. */
fun FirebaseAnalyticsEvents.logChatClosed(userId: Long, publicTeamId: Long, adviceId: Long, messageSent: Boolean) {
    val params = Bundle()
    params.putLong("user_id", userId)
    params.putLong("public_team_id", publicTeamId)
    params.putLong("advice_id", adviceId)
    params.putBoolean("message_sent", messageSent)
    firebase.logEvent(params, "advice_chat_closed")
    val properties = JSONObject()
    properties.put("user_id", userId)
    properties.put("public_team_id", publicTeamId)
    properties.put("advice_id", adviceId)
    properties.put("message_sent", messageSent)
    amplitude.logEvent(properties, "advice_chat_closed")
}
