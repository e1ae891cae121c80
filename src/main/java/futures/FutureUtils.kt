package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Guava's Futures, giving PendingResults. */
object FutureUtils {
    /** A result that is already there. */
    @JvmStatic
    fun immediate(value: Any?): rf.p_2 = ForwardingResult(Futures.immediateFuture(value))

    /** The future as a PendingResult. */
    @JvmStatic
    fun wrap(future: ListenableFuture<*>): PendingResult =
        future as? PendingResult ?: ForwardingResult(future as ListenableFuture<Any?>)

    /** A result that cancelling does not pass on to the future. */
    @JvmStatic
    fun nonCancellable(future: ListenableFuture<*>): PendingResult =
        ForwardingResult(Futures.nonCancellationPropagating(future as ListenableFuture<Any?>))
}
