package app.util2

import com.squareup.moshi.JsonWriter

object AppUtils {
    /** What a read-only adapter throws when asked to write. */
    fun unsupportedOperation(writer: JsonWriter, name: String): UnsupportedOperationException =
        UnsupportedOperationException("$name: writing is not supported")

    /** AppUtils.kt's validateFive (each index must be non-negative), for Java callers. */
    @JvmStatic
    fun validateFive(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) =
        app.util2.validateFive(first, second, third, fourth, fifth)

    /** The string joins of AppUtils.kt, for callers that name them through AppUtils. */
    @JvmStatic
    fun concatWithInt(number: Int, text: String): String = app.util2.concatWithInt(number, text)

    @JvmStatic
    fun concatWithLong(number: Long, text: String): String = app.util2.concatWithLong(number, text)

    @JvmStatic
    fun concatWithInts(prefix: String, first: Int, second: Int, separator: String): String =
        app.util2.concatWithInts(prefix, first, second, separator)

    @JvmStatic
    fun appendBooleanAndPrefix(prefix: String, builder: StringBuilder, flag: Boolean): String =
        app.util2.appendBooleanAndPrefix(prefix, builder, flag)

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = app.util2.concatThree(first, second, third)
}
