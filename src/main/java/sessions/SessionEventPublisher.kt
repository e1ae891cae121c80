/*
 * Sends a SessionEvent through a transport named "FIREBASE_APPQUALITY_SESSION" with json encoding,
 * scheduled at default priority.
 */
package sessions

import callbacks.ScheduleCallback
import com.google.firebase.sessions.SessionEvent
import components.DependencyProvider
import app.dispatch10.Dispatcher
import runtime.TransportFactoryImpl
import transport.Encoding
import transport.Event
import transport.Priority
import transport.TransportFactory

internal class SessionEventPublisher(private val transportFactoryProvider: DependencyProvider<TransportFactory>) {
    fun publish(event: SessionEvent) {
        // The transport is looked up again on every publish call; the provider must return a
        // TransportFactoryImpl, or the cast throws ClassCastException.
        val transport =
            (transportFactoryProvider.get() as TransportFactoryImpl).getTransport(
                "FIREBASE_APPQUALITY_SESSION", Encoding("json"),
                Dispatcher(16, this)
            )
        transport.schedule(Event(event, Priority.DEFAULT, null), ScheduleCallback(19))
    }
}
