/*
 * Three routes to app.util2.AppUtils.unsupportedOperation: a top-level function and the AppUtils
 * and Exceptions objects. Each returns the exception for the caller to throw.
 */
package errors

import com.squareup.moshi.JsonWriter

/** What a read-only adapter throws when asked to write. */
fun unsupportedOperation(writer: JsonWriter, name: String): UnsupportedOperationException =
    app.util2.AppUtils.unsupportedOperation(writer, name)

object AppUtils {
    fun unsupportedOperation(writer: JsonWriter, name: String): UnsupportedOperationException =
        app.util2.AppUtils.unsupportedOperation(writer, name)
}

object Exceptions {
    fun unsupportedOperation(writer: JsonWriter, name: String): UnsupportedOperationException =
        app.util2.AppUtils.unsupportedOperation(writer, name)
}
