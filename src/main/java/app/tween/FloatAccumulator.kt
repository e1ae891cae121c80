/*
 * Adds each callback result to total, one accumulate call at a time.
 */
package app.tween

class FloatAccumulator(
    val index: Int,
    val callback: suspend (Float) -> Float
) {
    var total = 0.0f

    suspend fun accumulate(f: Float) {
        total += callback(f)
    }
}
