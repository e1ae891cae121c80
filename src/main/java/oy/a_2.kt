package oy

import java.io.OutputStream
import java.security.MessageDigest

/** A stream that feeds what is written into the digest d. */
class a_2(@JvmField val kind: Int) : OutputStream() {
    @JvmField
    var d: MessageDigest? = null

    override fun write(b: Int) {
        d!!.update(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        d!!.update(b, off, len)
    }
}
