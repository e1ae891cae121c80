// Short names the app's code uses for Bouncy Castle's crypto types, handing on to the real library.
package bcnames.crypto

import org.bouncycastle.crypto.*

import java.math.BigInteger
import java.security.SecureRandom

/** Bouncy Castle's buffered block cipher. */
typealias e_2 = DefaultBufferedBlockCipher

/** Bouncy Castle's cipher parameters. */
typealias h_2 = CipherParameters

/** The block size of the cipher in bytes. */
fun BlockCipher.g(): Int = blockSize

/** The cipher the buffered cipher wraps. */
val BufferedBlockCipher.d: BlockCipher
    get() = underlyingCipher

/** Initialises the buffered cipher (true to encrypt). */
fun BufferedBlockCipher.d(forEncryption: Boolean, params: CipherParameters) = init(forEncryption, params)

/** Processes len bytes of input into out, returning the bytes written. */
fun BufferedBlockCipher.f(input: ByteArray, inOff: Int, len: Int, out: ByteArray, outOff: Int): Int =
    processBytes(input, inOff, len, out, outOff)

/** Finishes the operation, writing what is left at outOff. */
fun BufferedBlockCipher.a(out: ByteArray, outOff: Int): Int = doFinal(out, outOff)

/** A DSA-style signer: init for signing or verifying, then c signs and f verifies. */
interface l_2 {
    fun init(forSigning: Boolean, key: h_2)
    fun getOrder(): BigInteger
    fun c(message: ByteArray): Array<BigInteger>
    fun f(r: BigInteger, s: BigInteger, message: ByteArray): Boolean
}

/** The registry's default random source. */
object k {
    @JvmStatic
    fun a(): SecureRandom = CryptoServicesRegistrar.getSecureRandom()
}
