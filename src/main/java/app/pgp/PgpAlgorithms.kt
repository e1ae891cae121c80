/*
 * Maps OpenPGP symmetric algorithm ids to Bouncy Castle block cipher engines and to JCE cipher
 * names. Ids with no engine here throw PGPException, and KeyTools uses the name lookup to build
 * secret keys.
 */
package app.pgp

import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags
import org.bouncycastle.crypto.BlockCipher
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.engines.BlowfishEngine
import org.bouncycastle.crypto.engines.CAST5Engine
import org.bouncycastle.crypto.engines.CamelliaEngine
import org.bouncycastle.crypto.engines.DESEngine
import org.bouncycastle.crypto.engines.DESedeEngine
import org.bouncycastle.crypto.engines.IDEAEngine
import org.bouncycastle.crypto.engines.TwofishEngine
import org.bouncycastle.openpgp.PGPException
import org.bouncycastle.openpgp.PGPUtil

object PgpAlgorithms {
    /** The Bouncy Castle engine of an OpenPGP symmetric algorithm id. */
    @JvmStatic
    @Throws(PGPException::class)
    fun createBlockCipher(algorithm: Int): BlockCipher = when (algorithm) {
        // All three AES key sizes share one engine; the key length is fixed when the engine is
        // initialised with a key, not here.
        SymmetricKeyAlgorithmTags.AES_128, SymmetricKeyAlgorithmTags.AES_192, SymmetricKeyAlgorithmTags.AES_256 -> AESEngine.newInstance()
        // Camellia likewise uses one engine for all its key sizes.
        SymmetricKeyAlgorithmTags.CAMELLIA_128, SymmetricKeyAlgorithmTags.CAMELLIA_192, SymmetricKeyAlgorithmTags.CAMELLIA_256 -> CamelliaEngine()
        SymmetricKeyAlgorithmTags.BLOWFISH -> BlowfishEngine()
        SymmetricKeyAlgorithmTags.CAST5 -> CAST5Engine()
        SymmetricKeyAlgorithmTags.DES -> DESEngine()
        SymmetricKeyAlgorithmTags.IDEA -> IDEAEngine()
        // Triple DES maps to DESedeEngine, Bouncy Castle's engine for it.
        SymmetricKeyAlgorithmTags.TRIPLE_DES -> DESedeEngine()
        SymmetricKeyAlgorithmTags.TWOFISH -> TwofishEngine()
        else -> throw PGPException("cannot recognise cipher")
    }

    /** The JCE name of an OpenPGP symmetric algorithm id. */
    @JvmStatic
    @Throws(PGPException::class)
    fun symmetricCipherName(algorithm: Int): String = PGPUtil.getSymmetricCipherName(algorithm)
}
