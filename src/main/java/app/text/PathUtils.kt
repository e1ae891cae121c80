package app.text

/** Text matching helpers. */
object PathUtils {

    /** Whether [text] holds [other], optionally ignoring case. */
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
