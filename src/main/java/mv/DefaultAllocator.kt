package mv

/** Allocates byte buffers. */
class DefaultAllocator {
    fun allocate(size: Int): ByteArray = ByteArray(size)
}
