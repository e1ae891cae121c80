package app.checks

object NullChecks {
    /** Returns value, or throws NullPointerException with message when it is null. */
    @JvmStatic
    fun <T : Any> requireNonNull(value: T?, message: String): T = checks.NullChecks.requireNonNull(value, message)!!
}
