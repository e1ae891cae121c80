/*
 * Adapts a one-argument function into an Observer that passes every changed value to it, whatever
 * dispatchId holds.
 */
package app.camera.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    val function: (Any?) -> Any?,
    val dispatchId: Int
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        when(dispatchId) {
            else -> {
                function(t)
            }
        }
    }

    /**
     * Two wrappers around the same function compare equal because only the delegates are compared,
     * and hashCode agrees by hashing that same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
