package bytestring

/** The concatenation of left and right, as a tree. */
class RopeByteString(@JvmField val left: ByteString, @JvmField val right: ByteString) : ByteString() {

    @JvmField
    val totalLength: Int = left.size() + right.size()

    @JvmField
    val treeDepth: Int = maxOf(depthOf(left), depthOf(right)) + 1

    override fun size(): Int = totalLength

    /** Balanced when it is at least as long as the minimum length of its depth. */
    override fun isBalanced(): Boolean = totalLength >= MIN_LENGTH_BY_DEPTH[treeDepth]

    companion object {
        /** The Fibonacci numbers from 1, 1 up to Int.MAX_VALUE: the least length of a balanced rope of each depth. */
        @JvmField
        val MIN_LENGTH_BY_DEPTH: IntArray = run {
            val lengths = ArrayList<Int>()
            var f1 = 1
            var f2 = 1
            while (f2 > 0) {
                lengths.add(f2)
                val next = f1 + f2
                f1 = f2
                f2 = next
            }
            lengths.add(Int.MAX_VALUE)
            lengths.toIntArray()
        }

        private fun depthOf(s: ByteString): Int = if (s is RopeByteString) s.treeDepth else 0
    }
}
