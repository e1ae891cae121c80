package errors

/** Throws the index errors of the collections. */
object Errors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
