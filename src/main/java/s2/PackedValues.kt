package s2

// Two floats packed in one Long as raw float bits: the first in the upper 32 bits, the second in
// the lower 32 bits.

/** An offset (x, y). */
@JvmInline
value class PackedOffset(val packedValue: Long)

/** A size (width, height). */
@JvmInline
value class PackedSize(val packedValue: Long)
