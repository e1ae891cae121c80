package app.bytes

import java.math.BigInteger
import java.security.SecureRandom

object BigIntegerUtil {
    /** A non-negative random number of at most bitLength bits. */
    @JvmStatic
    fun createRandom(bitLength: Int, random: SecureRandom): BigInteger =
        org.bouncycastle.util.BigIntegers.createRandomBigInteger(bitLength, random)
}
