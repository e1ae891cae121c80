package text

/** A span with annotation text shown at a position relative to the spanned text. */
class FontSpan(@JvmField val text: String, @JvmField val position: Int) {
    companion object {
        const val KEY_TEXT = "text"
        const val KEY_POSITION = "position"
    }
}
