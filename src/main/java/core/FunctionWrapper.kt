package core

import io.reactivex.functions.Function

/**
 * An app function as an Rx operator function: kind 1 maps each value (MapSource), kind 2 turns
 * each value into the SingleSource that ChainSource subscribes to.
 */
class FunctionWrapper(val kind: Int, private val function: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = function(value) ?: Unit
}
