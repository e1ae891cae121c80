// Bouncy Castle's GOST R 34.10 key and parameter types under the names the app's code uses.
package app.gost

import java.math.BigInteger
import org.bouncycastle.crypto.params.GOST3410KeyParameters
import org.bouncycastle.crypto.params.GOST3410Parameters

typealias GostKey = GOST3410KeyParameters
typealias GostDomain = GOST3410Parameters
typealias GostPrivateKey = org.bouncycastle.crypto.params.GOST3410PrivateKeyParameters
typealias GostPublicKey = org.bouncycastle.crypto.params.GOST3410PublicKeyParameters
typealias IvParams = org.bouncycastle.crypto.params.ParametersWithIV
typealias KeyBytes = org.bouncycastle.crypto.params.KeyParameter
typealias RandomizedParams = org.bouncycastle.crypto.params.ParametersWithRandom

/** The domain parameters of the key. */
val GOST3410KeyParameters.params: GOST3410Parameters
    get() = parameters

/** q, the order of the subgroup. */
val GOST3410Parameters.order: BigInteger
    get() = q

/** p, the prime modulus. */
val GOST3410Parameters.prime: BigInteger
    get() = p

/** a, the generator. */
val GOST3410Parameters.base: BigInteger
    get() = a
