// GOST R 34.10 keys and domain parameters as the app's signer reads them.
package app.gost

import java.math.BigInteger
import org.bouncycastle.crypto.CipherParameters

/** p (prime modulus), q (order of the subgroup) and a (generator). */
class GostDomain(@JvmField val prime: BigInteger, @JvmField val order: BigInteger, @JvmField val base: BigInteger) : CipherParameters

/** A key with its domain parameters. */
abstract class GostKey(@JvmField val isPrivate: Boolean, @JvmField val params: GostDomain) : CipherParameters

/** The private key x. */
class GostPrivateKey(@JvmField val x: BigInteger, params: GostDomain) : GostKey(true, params)

/** The public key y = a^x mod p. */
class GostPublicKey(@JvmField val y: BigInteger, params: GostDomain) : GostKey(false, params)

typealias IvParams = org.bouncycastle.crypto.params.ParametersWithIV
typealias KeyBytes = org.bouncycastle.crypto.params.KeyParameter
typealias RandomizedParams = org.bouncycastle.crypto.params.ParametersWithRandom
