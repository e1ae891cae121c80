package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference

/** A future set from a task: value holds the result (or a Failure) once set. */
open class TaskFuture : CompletableFuture<Any?>() {
    val value = AtomicReference<Any?>(null)

    companion object {
        /** Completes the future with the value set. */
        @JvmStatic
        fun complete(future: TaskFuture) {
            when (val v = future.value.get()) {
                is Failure -> future.completeExceptionally(v.exception)
                AbstractTaskFuture.NULL_VALUE -> future.complete(null)
                else -> future.complete(v)
            }
        }
    }
}

/** A failed result. */
class Failure(val exception: Throwable)

object AbstractTaskFuture {
    /** Stands for a null result, since null means "not set". */
    @JvmField
    val NULL_VALUE = Any()

    @JvmField
    val ATOMIC_HELPER = AtomicHelper()

    class AtomicHelper {
        fun casValue(future: TaskFuture, expect: Any?, update: Any?): Boolean =
            future.value.compareAndSet(expect, update)
    }
}
