package app.util2

import com.squareup.moshi.JsonWriter

object AppUtils {
    /** What a read-only adapter throws when asked to write. */
    fun unsupportedOperation(writer: JsonWriter, name: String): UnsupportedOperationException =
        UnsupportedOperationException("$name: writing is not supported")
}
