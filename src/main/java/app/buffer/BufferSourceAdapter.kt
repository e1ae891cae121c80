/*
 * Exposes a segmented Buffer as a BufferSource, consuming bytes from the wrapped buffer as they
 * are read, skipped or written out. End of data surfaces as IndexOutOfBoundsException in
 * readFully, readByte and skip, so callers see one exception type.
 */
package app.buffer

import app.task.BufferSource
import bounds.BoundsCheck
import buffers.Buffer
import buffers.SegmentPool
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferSourceAdapter(
    val buffer: Buffer
) : BufferSource() {

    /**
     * Loops because read may return fewer bytes than asked. For example, with 10 wanted, reads of
     * 6 then 4 end the loop, while a -1 throws with the count still missing.
     */
    override fun readFully(dest: ByteArray, destOffset: Int, byteCount: Int) {

        var offset = destOffset
        var length = byteCount
        while (length > 0) {
            val bytesRead = buffer.read(dest, offset, length)
            if (bytesRead == -1) throw IndexOutOfBoundsException("EOF trying to read $length bytes")
            length -= bytesRead
            offset += bytesRead
        }
    }

    override fun readByteBuffer(buffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun readByte(): Int {
        return try {
            // Masking keeps the result in 0..255 instead of sign-extending bytes above 0x7f.
            buffer.readByte().toInt() and 0xff
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun available(): Int = buffer.size.toInt()

    override fun skip(count: Int) {
        try {
            buffer.skip(count.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    /**
     * Discards any bytes not yet read.
     */
    override fun close() {
        buffer.clear()
    }

    override fun peek(byteCount: Int): BufferSource {
        return BufferSourceAdapter(
            Buffer().apply {
                write(this@BufferSourceAdapter.buffer, byteCount.toLong())
            }
        )
    }

    /**
     * Copies straight from each segment's readable range [pos, limit), advancing pos and shrinking
     * size as it goes. A drained segment is unlinked, head moves to the next, and the drained one
     * returns to SegmentPool. The bounds check first rejects a length above size.
     */
    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream, length: Int) {
        var remaining = length.toLong()
        BoundsCheck.checkOffsetAndCount(buffer.size, 0L, remaining)
        var s = buffer.head

        while (remaining > 0) {
            // The bounds check ensured size was at least length, so a head segment is expected
            // while bytes remain.
            s!!
            val toCopy = Math.min(remaining, (s.limit - s.pos).toLong()).toInt()
            stream.write(s.data, s.pos, toCopy)
            s.pos += toCopy
            buffer.size -= toCopy.toLong()
            remaining -= toCopy.toLong()
            if (s.pos == s.limit) {
                val toRecycle = s
                s = toRecycle.pop()
                buffer.head = s
                SegmentPool.recycle(toRecycle)
            }
        }
    }
}
