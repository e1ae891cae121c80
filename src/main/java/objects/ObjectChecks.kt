package objects

/** Null checks with a message (RxJava's ObjectHelper). */
object ObjectChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
