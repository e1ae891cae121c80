/*
 * Carries a ConnectionWrapper in a coroutine context, under a key that the caller supplies.
 */
package connection

import kotlin.coroutines.CoroutineContext

class ConnectionContextElement(
    override val key: CoroutineContext.Key<ConnectionContextElement>,
    val connectionWrapper: ConnectionWrapper
) : CoroutineContext.Element {
    /**
     * Folding visits only this element, applying operation once to initial and this.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
