package sessions

import org.json.JSONObject

/** A session lifecycle event: its type and the session's data. */
class SessionEvent(private val eventType: EventType, @JvmField val sessionData: Map<String, Any?>) {
    fun b(): EventType = eventType

    enum class EventType { EVENT_TYPE_UNKNOWN, SESSION_START }
}

/** Logs session events. */
fun interface EventLogger {
    fun log(event: SessionEvent)
}

object SessionEvents {
    /** Encodes a session event as JSON. */
    @JvmField
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        fun encode(event: SessionEvent): String =
            JSONObject().put("event_type", event.b().name).put("session_data", JSONObject(event.sessionData)).toString()
    }
}
