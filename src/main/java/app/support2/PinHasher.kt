package app.support2

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.common.ListenableResult

object PinHasher {
    /** A future completed through the completer the resolver is given. */
    @JvmStatic
    fun toFuture(resolver: CallbackToFutureAdapter.Resolver<Any?>): ListenableResult =
        CallbackToFutureAdapter.getFuture(resolver)
}
