package k20

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands a Single's outcome to a suspended coroutine: its value resumes it, its error resumes it
 * with that exception, and cancelling the coroutine disposes the subscription.
 */
class t_2<T : Any>(private val continuation: CancellableContinuation<T>) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {
        continuation.invokeOnCancellation { d.dispose() }
    }

    override fun onSuccess(t: T) {
        continuation.resume(t)
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }
}
