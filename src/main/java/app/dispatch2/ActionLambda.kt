/*
 * Adapts a VectorRenderer to a one-argument function. Kind 0 takes the argument as a changed node,
 * flags the renderer dirty and fires its invalidation callback. Any other kind draws the
 * renderer's root content on the given scope, scaled by the renderer's root scale factors.
 */
package app.dispatch2

import drawing.DrawingScope
import transform.DrawTransform

/**
 * Function object over a [VectorRenderer] whose behaviour is selected by [kind].
 */
class ActionLambda(
    @JvmField val target: VectorRenderer,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val arg = p0 as VectorNode?
            val target = target
            target.isDirty = true
            (target.invalidateCallback as Function0<*>).invoke()
            Unit
        }
        else -> {
            val wrappedArg = p0 as DrawingScope
            val target = target
            val content = target.root
            val offsetX = target.rootScaleX
            val offsetY = target.rootScaleY
            val drawParams = wrappedArg.getDrawParams()
            val offset = drawParams.currentSize()
            drawParams.canvas().save()
            // The finally block restores the canvas and the saved size even if the content throws,
            // so the scale never carries over into later drawing.
            try {
                (drawParams.transform as DrawTransform).scale(offsetX, offsetY, 0L)
                content.invoke(wrappedArg)
            } finally {
                drawParams.canvas().restore()
                drawParams.setSize(offset)
            }
            Unit
        }
    }
}
