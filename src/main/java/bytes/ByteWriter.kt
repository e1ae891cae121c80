package bytes

object ByteWriter {
    /** Writes value big-endian into bs at offset. */
    @JvmStatic
    fun putInt(bs: ByteArray, value: Int, offset: Int) {
        bs[offset] = (value ushr 24).toByte()
        bs[offset + 1] = (value ushr 16).toByte()
        bs[offset + 2] = (value ushr 8).toByte()
        bs[offset + 3] = value.toByte()
    }
}
