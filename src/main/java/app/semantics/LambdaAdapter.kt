/*
 * Forwards the ComposeSubcomposition from each b0 call straight to the wrapped function.
 */
package app.semantics

import m3.a2_2
import o2.o_2

class LambdaAdapter(private val function: (Any?) -> Unit) :
    o_2(),
    a2_2 {
    override fun b0(visitable: ComposeSubcomposition) {
        function(visitable)
    }
}
