package app.functional

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A Kotlin function handed to RxJava 2 as a Consumer or a Function; [kind] names the step it stands for. */
class LambdaAdapter<T>(val kind: Int, private val function: (T) -> Any?) : Consumer<T>, Function<T, Any?> {

    override fun accept(value: T) {
        function(value)
    }

    override fun apply(value: T & Any): Any? = function(value)
}
