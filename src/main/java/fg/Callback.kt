package fg

import java.security.SecureRandom

/** A block padding: setRandom gives it a random source, zeroPad pads from offset, countPadding counts the pad bytes. */
interface Callback {
    fun setRandom(sr: SecureRandom?)
    fun zeroPad(offset: Int, bs: ByteArray): Int
    fun countPadding(bs: ByteArray): Int
}
