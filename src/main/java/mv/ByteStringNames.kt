// Renamed names of okio's byte string: j the byte string (q caches its UTF-8 text; x the empty
// one), a_2 the base64 alphabet holder (a the standard alphabet).
package mv

import okio.ByteString
import okio.ByteString.Companion.toByteString

class j(@JvmField val data: ByteArray) {

    @JvmField
    var q: String? = null

    /** The okio byte string of these bytes. */
    fun toByteString(): ByteString = data.toByteString()

    fun utf8(): String = q ?: String(data, Charsets.UTF_8).also { q = it }

    override fun equals(other: Any?): Boolean = other is j && other.data.contentEquals(data)

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = toByteString().toString()

    companion object {
        @JvmField
        val x = j(ByteArray(0))
    }
}

object a_2 {
    @JvmField
    val a: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray(Charsets.US_ASCII)
}
