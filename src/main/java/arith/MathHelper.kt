package arith

object MathHelper {
    /**
     * x * y plus two addends; the caller keeps the low 32 bits and carries the high ones.
     */
    @JvmStatic
    fun mulAccumulate(x: Long, y: Long, carry: Long, addend: Long): Long {
        return x * y + carry + addend
    }
}
