package df

import ky.EncryptionKey
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyConverter

object DateConverter {
    /** The Bouncy Castle public key parameters of key. */
    @JvmStatic
    fun publicKeyParameters(key: EncryptionKey): CipherParameters = BcPGPKeyConverter().getPublicKey(key.publicKey)
}
