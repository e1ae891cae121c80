package app.density

// Two numbers packed in one Long, as the animation converters store them: the first in the upper
// 32 bits, the second in the lower 32 bits.

/** Two floats, as raw float bits. */
@JvmInline
value class PackedFloats(val packedValue: Long)

/** Two ints: an integer offset (x, y). */
@JvmInline
value class PackedIntOffset(val packedValue: Long)

/** Two ints: an integer size (width, height). */
@JvmInline
value class PackedIntSize(val packedValue: Long)
