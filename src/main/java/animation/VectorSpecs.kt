package animation

/** Compose's animation vector. */
typealias VectorValue = androidx.compose.animation.core.AnimationVector

/** Compose's float animation spec, one for each dimension of a vector. */
typealias FloatSpec = androidx.compose.animation.core.FloatAnimationSpec

/** The float spec of each dimension, by index. */
interface SpecLookup {
    fun get(index: Int): FloatSpec
}

/** An animation spec over vectors (Compose's VectorizedAnimationSpec). */
interface VectorSpec {
    fun isInfinite(): Boolean

    fun getDurationNanos(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long

    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue

    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue

    fun getEndVelocity(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue
}
