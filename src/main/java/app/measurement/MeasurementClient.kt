/*
 * Turns callback-based MeasurementManager calls into suspend functions. Each working call passes
 * b_2(0) in the executor position and z4.a_2 wrapping the continuation in the outcome-receiver
 * position, so the coroutine resumes when the platform reports a result or an error.
 */
package app.measurement

import app.measurement.a_2
import app.measurement.b_2
import app.measurement.d_2
import app.measurement.e_2
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.room.n0_2
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) : n0_2() {
    val measurementManager: MeasurementManager

    init {
        // The manager is looked up once at construction time and shared by every call.
        measurementManager = context.getSystemService(MeasurementManager::class.java)
    }

    suspend fun deleteRegistrations(request: a_2) {
        suspendCancellableCoroutine<Any> {
            DeletionRequest.Builder()
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * The status integer delivered to the outcome receiver becomes this function's return value.
     */
    suspend fun fetchApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(b_2(0),
                z4.a_2(continuation))
        }

    /**
     * Suspends until the platform reports that registering the source for this URI and input event
     * has finished or failed.
     */
    suspend fun registerSourceEvent(registrationUri: Uri, inputEvent: InputEvent) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                registrationUri,
                inputEvent,
                b_2(0),
                z4.a_2(continuation)
            )
        }
    }

    /**
     * Same pattern as registerSourceEvent, but without an input event.
     */
    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(
                trigger,
                b_2(0),
                z4.a_2(continuation)
            )
        }
    }

    suspend fun registerWebSource(request: d_2) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: e_2) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }
}
