/*
 * A ListenableFuture whose outcome is fixed when it is built. get never blocks and ignores any
 * timeout: for kind 1 it throws an ExecutionException wrapping value, and otherwise it returns
 * value. Listeners run at once on their executor, and cancelling always fails.
 */
package futureutil

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** A future that is already done: kind 1 failed with value (a Throwable), any other kind succeeded with value. */
class ReadyFuture(private val kind: Int, private val value: Any?) : ListenableFuture<Any?> {

    override fun addListener(listener: Runnable, executor: Executor) {
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

    override fun isCancelled(): Boolean = false

    override fun isDone(): Boolean = true

    override fun get(): Any? {
        // value must be a Throwable here, or the cast throws ClassCastException.
        if (kind == 1) throw ExecutionException(value as Throwable)
        return value
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? = get()

    override fun toString(): String = super.toString() + if (kind == 1) "[status=FAILURE, cause=[$value]]" else "[status=SUCCESS, result=[$value]]"
}
