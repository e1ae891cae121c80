package scroll

/** Told how far a scroll has moved and when it reaches its limits. */
interface ScrollListener {
    fun onScrollProgress(x: Int, y: Int, dx: Int, dy: Int)

    fun onScrollLimit(horizontal: Int, vertical: Int, maxY: Int, l: Boolean)
}
