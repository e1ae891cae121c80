package app.text

/** Text checks shared by the formatters. */
object TextChecks {
    /** True for null or a string of no characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
