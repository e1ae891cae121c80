/*
 * Shared lambdas: a no-op Long consumer and two candidate keys.
 */
package app.tween

object SelectorLambda {
    @JvmField
    val unitLambda: (Long) -> Unit = { }

    @JvmField
    val depthGetter: (ScrollCaptureCandidate) -> Comparable<*> = { it.depth }

    /**
     * The key is the viewport height, bottom minus top.
     */
    @JvmField
    val rangeLength: (ScrollCaptureCandidate) -> Comparable<*> = {
        val bounds = it.viewportBoundsInWindow
        bounds.bottom - bounds.top
    }
}
