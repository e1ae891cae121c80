package fu

/** Text checks of the chat cards. */
object PathUtils {
    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun blank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
