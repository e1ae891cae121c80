/*
 * Draws Diffie-Hellman private exponents from [2, p - 2] by rejection sampling against the params'
 * prime.
 */
package keyhelper;

import java.math.BigInteger;
import java.security.SecureRandom;

import dhcrypto.DhParams;

/** Picks Diffie-Hellman private exponents. */
public final class DhKeyHelper {
    public static final BigInteger CONSTANT = BigInteger.valueOf(2);

    private DhKeyHelper() {
    }

    /** A random exponent in [2, p - 2]. */
    public static BigInteger randomExponent(SecureRandom random, DhParams params) {
        BigInteger max = params.prime.subtract(CONSTANT);
        BigInteger x;
        // Draws as many bits as p - 2 has and retries outside the range: for p = 23, 5-bit draws
        // give 0..31, and only 2..21 are kept.
        do {
            x = new BigInteger(max.bitLength(), random);
        } while (x.compareTo(CONSTANT) < 0 || x.compareTo(max) > 0);
        return x;
    }
}
