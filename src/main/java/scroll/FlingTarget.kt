package scroll

/** A scrolling view that can be flung. */
interface FlingTarget {
    fun startFling(velocity: Float): Boolean

    fun getScrollFactor(): Float

    fun stopFling()
}
