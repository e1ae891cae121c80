package app.chat.marker

import app.changeaware.JidResolver
import app.connection2.ConnectionProvider
import app.connection2.DateProvider
import app.dispatch6.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler
import org.jivesoftware.smack.iqrequest.IQRequestHandler
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smackx.time.packet.Time

/**
 * The server time use case: getServerTime() asks the server for its clock and stores the
 * difference in the DateProvider (DispatchRunnable kind 21 does the work).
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

    fun getServerTime(): Completable = Completable.fromRunnable(DispatchRunnable(21, this)).subscribeOn(scheduler)
}
