/*
 * Function object that forwards an owner and a function to owner.loadFunction.
 */
package metadata.loader

import torravan.s_2
import ws.y_2

object LoadFunctionReference : (s_2, y_2) -> Any? {
    override fun invoke(
        owner: s_2,
        function: y_2
    ): Any? = owner.loadFunction(function)
}
