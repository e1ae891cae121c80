package random

import java.security.SecureRandom

/** Seeds from a secure random source. */
interface RandomSource {
    fun seed(random: SecureRandom)
}
