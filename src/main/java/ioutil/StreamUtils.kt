/*
 * Reads a whole stream as UTF-8 text, and closes streams while swallowing any failure.
 */
package ioutil

import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    /** The stream's text (UTF-8), to its end. */
    @JvmStatic
    fun readAll(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // A null closeable does nothing, and any Exception from close is dropped.
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
