package app.strings

/** The string checks (text.StringChecks) under the name the advice presenter calls them by. */
object StringUtils {
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = text.StringChecks.isBlank(value)
}
