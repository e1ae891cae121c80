/*
 * Adapts a stored suspend block to one of three calling styles and returns a value for each one.
 */
package app.prefs

import kotlinx.coroutines.coroutineScope

// Runs [block] on the argument in one of three ways, chosen by [type]
internal class SuspendBlock(
    private val block: Any,
    private val type: Int
) {
    suspend fun run(arg: Any?): Any = when (type) {
        // Type 0 expects the block to return MutablePreferences, sets that object's state flag to
        // true and returns it; any other result type throws ClassCastException.
        0 -> (block as suspend (data: Any?) -> Any).invoke(arg)
            .let { result ->
                (result as MutablePreferences).state.flag.set(true)
                result
            }

        // Type 1 gives the block a new copy of the given preferences, built with false as its
        // second argument, and returns that copy rather than the block's result.
        1 -> MutablePreferences((arg as MutablePreferences).asMap().toMutableMap(), false)
            .also { mutablePreferences ->
                (block as suspend (data: Any?) -> Any).invoke(mutablePreferences)
            }

        else -> {
            // Any other type waits for the block and every coroutine it starts in this scope, then
            // returns Unit.
            coroutineScope {
                (block as suspend (data: Any?) -> Any).invoke(arg)
            }
            Unit
        }
    }
}
