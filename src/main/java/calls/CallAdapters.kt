package calls

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

/** A Retrofit call of any response type. */
typealias PendingCall = retrofit2.Call<Any?>

/** Adapts a Retrofit call to another return type (Retrofit's CallAdapter). */
interface NewFileFabClickListener {
    /** The response body type. */
    fun getType(): Type

    fun attach(call: PendingCall): Any
}

/** The future of a call's result; cancelling it cancels the call. */
class CallFuture(val call: PendingCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
