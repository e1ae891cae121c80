package bytestring

/** An immutable sequence of bytes. */
abstract class ByteString {
    abstract fun size(): Int

    /** Whether the string is a balanced tree; a flat string always is. */
    open fun isBalanced(): Boolean = true
}
