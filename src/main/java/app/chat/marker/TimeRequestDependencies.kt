package app.chat.marker

import app.changeaware.JidResolver
import app.connection2.ConnectionProvider
import app.connection2.DateProvider
import io.reactivex.Scheduler
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler
import org.jivesoftware.smack.iqrequest.IQRequestHandler
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smackx.time.packet.Time

/**
 * What the server time request (DispatchRunnable kind 21) works with: it asks the server for its
 * clock and stores the difference in the DateProvider.
 */
class TimeRequestDependencies(
    val dateProvider: DateProvider,
    val connectionProvider: ConnectionProvider,
    val jidResolver: JidResolver,
    val scheduler: Scheduler,
) {
    /** Answers the server's own time requests (XEP-0202) with this device's corrected clock. */
    val timeHandler: IQRequestHandler =
        object : AbstractIqRequestHandler(Time.ELEMENT, Time.NAMESPACE, IQ.Type.get, IQRequestHandler.Mode.async) {
            override fun handleIQRequest(iqRequest: IQ): IQ {
                val response = Time.createResponse(iqRequest)
                response.time = dateProvider.now()
                return response
            }
        }
}
