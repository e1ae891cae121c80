package u8

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The invalidation callbacks of one data source (the paging library keeps its tracker internal):
 * a() invalidates once and calls every callback, b registers (called at once when already
 * invalid), c unregisters; e tells whether it is invalid.
 */
class e0_2(
    private val callbackInvoker: (i0_2) -> Unit,
    private val invalidGetter: (() -> Boolean)? = null
) {
    private val lock = ReentrantLock()
    private val callbacks = mutableListOf<i0_2>()

    @JvmField
    var e = false

    fun a(): Boolean {
        if (e) return false
        val callbacksToInvoke = lock.withLock {
            if (e) return false
            e = true
            callbacks.toList().also { callbacks.clear() }
        }
        callbacksToInvoke.forEach(callbackInvoker)
        return true
    }

    fun b(callback: i0_2) {
        if (invalidGetter?.invoke() == true) {
            a()
        }
        if (e) {
            callbackInvoker(callback)
            return
        }
        var callImmediately = false
        lock.withLock {
            if (e) {
                callImmediately = true
            } else {
                callbacks.add(callback)
            }
        }
        if (callImmediately) {
            callbackInvoker(callback)
        }
    }

    fun c(callback: i0_2) {
        lock.withLock { callbacks.remove(callback) }
    }
}
