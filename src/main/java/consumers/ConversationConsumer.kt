package consumers

import io.reactivex.functions.BiConsumer

/** Hands a single's value on to a function (kind 8); an error is left to the observer's own handling. */
class ConversationConsumer(val kind: Int, private val function: (Any?) -> Any?) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        if (error == null) {
            function(value)
        }
    }
}
