// Renamed name of a helper bucket; s gives Bouncy Castle's digest for an OpenPGP hash algorithm id.
package a0

import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.util.DigestFactory
import org.bouncycastle.openpgp.PGPException

object e_2 {
    @JvmStatic
    fun s(algorithm: Int): Digest = when (algorithm) {
        HashAlgorithmTags.MD5 -> DigestFactory.createMD5()
        HashAlgorithmTags.SHA1 -> DigestFactory.createSHA1()
        HashAlgorithmTags.RIPEMD160 -> RIPEMD160Digest()
        HashAlgorithmTags.SHA224 -> DigestFactory.createSHA224()
        HashAlgorithmTags.SHA256 -> DigestFactory.createSHA256()
        HashAlgorithmTags.SHA384 -> DigestFactory.createSHA384()
        HashAlgorithmTags.SHA512 -> DigestFactory.createSHA512()
        else -> throw PGPException("cannot recognise digest")
    }
}
