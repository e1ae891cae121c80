package checks

object StateChecks {
    /** Throws IllegalStateException with message. */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
