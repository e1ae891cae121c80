package app.measurement2

import android.net.Uri
import android.view.InputEvent
import app.measurement.DeletionRequest
import app.measurement.MeasurementClient
import app.measurement.MessageSource
import app.measurement.WebSourceRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * Wraps MeasurementClient calls so each one is returned to the caller as a Guava ListenableFuture.
 */
class MeasurementManager2(
    val service: MeasurementClient,
) {

    /**
     * Registers an attribution source on the default dispatcher.
     * @param attributionSource : Source Registration URI
     * @param event : input event behind the source, may be null
     */
    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?
    ): ListenableFuture<Unit> {
        // Each call builds a fresh scope with no parent job, so only the returned future can
        // cancel the work. An exception from the block completes the future exceptionally instead
        // of being thrown here.
        return CoroutineScope(Dispatchers.Default).async {
            registerSourceBlock(
                mgr = this@MeasurementManager2,
                attributionSource = attributionSource,
                event = event
            )
        }.asListenableFuture()
    }

    /**
     * Registers an attribution trigger on the default dispatcher.
     * @param trigger : Trigger Registration URI
     */
    fun registerTrigger(
        trigger: Uri
    ): ListenableFuture<Unit> {
        // This uses the same detached-scope pattern as registerSource, so failures surface only
        // through the returned future.
        return CoroutineScope(Dispatchers.Default).async {
            registerTriggerBlock(
                mgr = this@MeasurementManager2,
                trigger = trigger
            )
        }.asListenableFuture()
    }

    /**
     * Not supported: always throws.
     */
    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Not supported: always throws.
     */
    fun registerWebTrigger(request: MessageSource): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Not supported: always throws.
     */
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Queries the measurement status on the default dispatcher.
     */
    fun getMeasurementStatus(): ListenableFuture<Unit> {
        // The future holds only Unit, so callers learn completion or failure, not a status value.
        return CoroutineScope(Dispatchers.Default).async {
            measurementStatusBlock(mgr = this@MeasurementManager2)
        }.asListenableFuture()
    }

}
