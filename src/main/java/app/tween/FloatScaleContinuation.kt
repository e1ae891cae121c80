/*
 * Passes (0, f) to the node's scrollByOffset action and returns the second component of the offset
 * it gives back.
 */
package app.tween

import app.geometry.PackedOffset
import app.semantics.ActionKeys
import app.semantics.PropertyKeys

suspend fun scaleFloat(handler: ScrollCaptureHandler, f: Float): Float {
    val config = handler.node.config
    @Suppress("UNCHECKED_CAST")
    val scrollByOffset = config.props.get(ActionKeys.scrollByOffset) as (suspend (PackedOffset) -> PackedOffset)?
        ?: throw bcnames.digest.a_2.u("Required value was null.")
    handler.node.config.get(PropertyKeys.scrollRange)
    // Packs (0f, f): first value in the high 32 bits, second in the low 32 bits
    val packed = (0.0f.toRawBits().toLong() shl 32) or (f.toRawBits().toLong() and 0xffffffffL)
    val result = scrollByOffset(PackedOffset(packed))
    return Float.fromBits((result.packedValue and 0xffffffffL).toInt())
}
