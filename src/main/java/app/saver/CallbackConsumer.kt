package app.saver

import io.reactivex.functions.Consumer
import or.UseCaseCallback

/**
 * Hands a use case's result to the caller's callback. The tag names the use case that made the
 * subscription (UseCaseExecutor numbers them).
 */
class CallbackConsumer(val callback: UseCaseCallback, val tag: Int) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any?) {
        (callback as (Any?) -> Unit)(result)
    }
}
