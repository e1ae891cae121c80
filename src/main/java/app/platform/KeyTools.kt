package app.platform

import app.pgp.PgpAlgorithms
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object KeyTools {
    /** The JCE secret key of an OpenPGP symmetric algorithm id. */
    @JvmStatic
    fun makeSecretKey(algorithm: Int, key: ByteArray): SecretKey = SecretKeySpec(key, PgpAlgorithms.symmetricCipherName(algorithm))
}
