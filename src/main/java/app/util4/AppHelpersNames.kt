// Short names AppHelpers calls on library types, and the verifier it asks AlgorithmFactory for.
package app.util4

import app.dispatch.AlgorithmFactory
import com.google.android.material.tabs.TabLayout
import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.bcpg.PublicKeyAlgorithmTags
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.Signer
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.signers.DSADigestSigner
import org.bouncycastle.crypto.signers.DSASigner
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.crypto.signers.RSADigestSigner
import org.bouncycastle.openpgp.PGPException

/** Whether the indicator spans the whole tab (not just its content). */
internal val TabLayout.Y2: Boolean
    get() = isTabIndicatorFullWidth

/** A verifier of OpenPGP signatures made with keyAlgorithm over hashAlgorithm. */
@Throws(PGPException::class)
internal fun AlgorithmFactory.createVerifier(keyAlgorithm: Int, hashAlgorithm: Int): Signer {
    val digest: Digest = when (hashAlgorithm) {
        HashAlgorithmTags.SHA1 -> SHA1Digest()
        HashAlgorithmTags.SHA224 -> SHA224Digest()
        HashAlgorithmTags.SHA256 -> SHA256Digest()
        HashAlgorithmTags.SHA384 -> SHA384Digest()
        HashAlgorithmTags.SHA512 -> SHA512Digest()
        else -> throw PGPException("cannot recognise digest")
    }
    return when (keyAlgorithm) {
        PublicKeyAlgorithmTags.RSA_GENERAL, PublicKeyAlgorithmTags.RSA_SIGN -> RSADigestSigner(digest)
        PublicKeyAlgorithmTags.DSA -> DSADigestSigner(DSASigner(), digest)
        PublicKeyAlgorithmTags.ECDSA -> DSADigestSigner(ECDSASigner(), digest)
        else -> throw PGPException("cannot recognise keyAlgorithm: $keyAlgorithm")
    }
}

/** The key id of the signature's issuer. */
internal val org.bouncycastle.bcpg.SignaturePacket.issuerKeyId: Long
    get() = keyID
