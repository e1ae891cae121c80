package ex

import org.bouncycastle.crypto.Signer

/** A signature verifier: feed it the signed bytes, then check the signature. */
class PgpVerifierWrapper(@JvmField val signer: Signer) {
    fun update(bytes: ByteArray) {
        signer.update(bytes, 0, bytes.size)
    }

    fun verify(signature: ByteArray): Boolean = signer.verifySignature(signature)
}
