package ky

import org.bouncycastle.openpgp.PGPPublicKey

/** A public key with its certifications: its own, and those of each user id (signatureLists). */
class EncryptionKey(@JvmField val publicKey: PGPPublicKey) {
    @JvmField val fingerprint: ByteArray = publicKey.fingerprint
    @JvmField val keyId: Long = publicKey.keyID
    @JvmField val keySignatures: MutableList<KeySignatureEntry> = ArrayList()
    @JvmField val signatureLists: List<MutableList<KeySignatureEntry>> = ArrayList()
    @JvmField var allSignatures: MutableList<KeySignatureEntry>? = null
}
