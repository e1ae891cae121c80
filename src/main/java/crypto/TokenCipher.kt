package crypto

import android.util.Base64
import com.ixtalia.session.EncryptedValue
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the tokens the preferences keep (AES/GCM, Base64 text). The key lives in this process
 * only, so a token stored by an earlier process no longer decrypts (decrypt gives null).
 */
object TokenCipher {

    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val TAG_BITS = 128

    private val key: SecretKey by lazy { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() }

    /** Null for a null token. */
    @JvmStatic
    fun encrypt(plainText: String?): EncryptedValue? {
        if (plainText == null) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return EncryptedValue(
            Base64.encodeToString(encrypted, Base64.NO_WRAP),
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
        )
    }

    /**
     * [base64Text] and [base64Iv] say whether the ciphertext and the IV are Base64 text (else
     * ISO-8859-1 text). Null when there is nothing to decrypt or it does not decrypt.
     */
    @JvmStatic
    fun decrypt(cipherText: String?, iv: String, base64Text: Boolean, base64Iv: Boolean): String? {
        if (cipherText == null) return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes(iv, base64Iv)))
            String(cipher.doFinal(bytes(cipherText, base64Text)), Charsets.UTF_8)
        } catch (e: java.security.GeneralSecurityException) {
            null
        }
    }

    private fun bytes(text: String, base64: Boolean): ByteArray =
        if (base64) Base64.decode(text, Base64.NO_WRAP) else text.toByteArray(Charsets.ISO_8859_1)
}
