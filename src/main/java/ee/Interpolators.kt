package ee

object Interpolators {
    /** The value fraction of the way from start to end. */
    @JvmStatic
    fun lerp(start: Int, fraction: Float, end: Int): Int = start + Math.round(fraction * (end - start))
}
