package app.bytes

object ByteArrayUtil {
    /** A reversed copy of bytes. */
    @JvmStatic
    fun reverse(bytes: ByteArray): ByteArray = org.bouncycastle.util.Arrays.reverse(bytes)
}
