/*
 * Feeds media reads from an in-memory buffer whose size is its limit.
 */
package lb

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Media data read from a byte buffer. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, dest: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        // The duplicate's own position lets reads seek without moving the shared buffer's
        // position.
        val view = buffer.duplicate()
        view.position(position.toInt())
        // Clamps to the bytes that are left: limit 100, position 90, size 20 reads 10.
        val count = minOf(size, view.remaining())
        view.get(dest, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
