package text

/** String checks of the screens. */
object StringChecks {

    /** Null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value == null || value.isBlank()
}
