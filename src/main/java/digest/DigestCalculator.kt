package digest

import java.io.OutputStream

/** Computes a digest of what is written to its stream (Bouncy Castle's PGPDigestCalculator). */
interface DigestCalculator {
    /** The PGP hash algorithm tag. */
    fun getAlgorithm(): Int

    fun getOutputStream(): OutputStream

    fun computeDigest(): ByteArray
}
