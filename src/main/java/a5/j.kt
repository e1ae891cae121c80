// Renamed name of the OpenPGP digest calculator: what is written to its stream goes into the
// Bouncy Castle digest its holder holds (holder.d).
package a5

import ex.e_2
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.io.DigestOutputStream
import java.io.OutputStream

class j(private val algorithm: Int, private val holder: e_2, @JvmField val kind: Int) : my.e_2 {

    override fun getAlgorithm(): Int = algorithm

    override fun getOutputStream(): OutputStream = DigestOutputStream(holder.d as Digest)
}
