package graphics

/**
 * A float packed in the low 32 bits of a Long, with a tag in the high 32 bits.
 */
object FloatBits {
    @JvmStatic
    fun valueOf(bits: Long): Float {
        return Float.fromBits((bits and 0xffffffffL).toInt())
    }

    // keeps the high half, puts value's bits in the low half
    @JvmStatic
    fun withValue(bits: Long, value: Float): Long {
        return (bits and -0x100000000L) or (value.toRawBits().toLong() and 0xffffffffL)
    }
}
