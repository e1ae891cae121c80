package app.operators

import app.reactive.SingleSource
import app.task.Cancellable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicReference

/** A single that calls callback with the value (doOnSuccess) or error (doOnError) of source. */
class SingleCallbackOperator(@JvmField val source: SingleSource<*>, @JvmField val callback: Consumer<Any?>)

/** A single that turns an error of source into a success value through valueSupplier. */
class SingleErrorReturnOperator(
    @JvmField val source: SingleSource<*>,
    @JvmField val valueSupplier: Function<Throwable, Any?>?
)

/** The slot of an observer that holds its current subscription. */
open class SingleSlotObserver : AtomicReference<Cancellable?>()
