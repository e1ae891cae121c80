package random

import java.security.SecureRandom

object RandomUtils {

    @JvmField
    val source = IdSource(SecureRandom())

    /**
     * Local ids are negative, so they never collide with a server id and never count as uploaded.
     */
    class IdSource(private val random: java.util.Random) {
        fun nextId(): Long = -1L - (random.nextLong() and Long.MAX_VALUE shr 1)
    }
}
