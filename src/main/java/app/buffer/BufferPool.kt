/*
 * Reuses byte arrays: acquire takes the oldest released buffer or allocates a new one, and release
 * keeps only buffers of exactly bufferSize. Both methods lock the pool.
 */
package app.buffer

import mv.DefaultAllocator
import java.util.ArrayDeque

/** A pool of byte buffers of bufferSize bytes. */
class BufferPool(private val allocator: DefaultAllocator, @JvmField val bufferSize: Int) {
    private val free = ArrayDeque<ByteArray>()

    @Synchronized
    fun acquire(): ByteArray = free.pollFirst() ?: allocator.allocate(bufferSize)

    @Synchronized
    fun release(buffer: ByteArray) {
        if (buffer.size == bufferSize) free.addLast(buffer)
    }
}
