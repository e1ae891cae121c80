package text

object PathUtils {
    /** What follows the last delimiter, or missing when there is none. */
    @JvmStatic
    fun substringAfterLast(text: String, delimiter: Char, missing: String): String =
        text.substringAfterLast(delimiter, missing)
}
