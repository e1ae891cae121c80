package stdutil

import java.io.InputStream
import java.io.OutputStream

object CollectionUtils {
    /** A mutable list of the elements. */
    @JvmStatic
    fun mutableListOf(elements: Array<Any?>): MutableList<Any?> = elements.toMutableList()
}

object StreamUtils {
    /** Copies all of input to output; returns the bytes copied. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
