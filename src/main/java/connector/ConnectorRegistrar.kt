package connector

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import emitters.Emitter

/** Registers listeners for analytics events with the analytics connector and keeps the handle. */
class ConnectorRegistrar(connector: AnalyticsConnector) {
    val connection = Connection(connector)

    var handle: AnalyticsConnector.AnalyticsConnectorHandle? = null

    class Connection(private val connector: AnalyticsConnector) {
        fun register(origin: String, listener: AnalyticsConnector.AnalyticsConnectorListener) =
            connector.registerAnalyticsConnectorListener(origin, listener)
    }
}

/** Passes the events the connector triggers (id 2, their names under "events") to the emitter. */
class ConnectorListener(val kind: Int, val flag: Boolean) : AnalyticsConnector.AnalyticsConnectorListener {
    var emitter: Emitter? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        if (id == 2) {
            extras?.getString("events")?.let { emitter?.onNext(it) }
        }
    }
}
