/*
 * An OutputStream that passes every byte written to it on to a digest.
 */
package streams

import org.bouncycastle.crypto.Digest
import java.io.OutputStream

/** Writes into a digest. */
class DigestingStream(val kind: Int) : OutputStream() {
    var engine: Digest? = null

    override fun write(b: Int) {
        // Throws a NullPointerException if engine has not been set.
        engine!!.update(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        engine!!.update(b, off, len)
    }
}
