package ky

import ex.PgpVerifierWrapper
import org.bouncycastle.bcpg.SignaturePacket

/**
 * A signature on a key. verify feeds the verifier the certified key bodies (signer's, then key's
 * when it is a subkey binding) and the signature's hashed data, then checks the signature.
 */
class KeySignatureEntry(@JvmField val packet: SignaturePacket) {
    @JvmField var output: Any? = null
    @JvmField var state = 0
    @JvmField var verifier: PgpVerifierWrapper? = null

    fun verify(key: EncryptionKey, signer: EncryptionKey): Boolean {
        val wrapper = verifier ?: return false
        wrapper.update(keyBody(signer))
        if (key !== signer) wrapper.update(keyBody(key))
        wrapper.update(packet.signatureTrailer)
        return wrapper.verify(packet.signatureBytes)
    }

    private fun keyBody(key: EncryptionKey): ByteArray {
        val body = key.publicKey.publicKeyPacket.encodedContents
        return byteArrayOf(0x99.toByte(), (body.size shr 8).toByte(), body.size.toByte()) + body
    }
}
