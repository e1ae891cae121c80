package text

/** An emphasis-mark span: the mark's shape and fill, and where it sits. */
class ColorSpan(@JvmField val shape: Int, @JvmField val fill: Int, @JvmField val position: Int) {
    companion object {
        const val KEY_SHAPE = "shape"
        const val KEY_FILL = "fill"
        const val KEY_POSITION = "position"
    }
}
