/*
 * Declares one factory method for each JCA service type a crypto library draws on, from message
 * digests to key factories; an implementation decides which provider supplies each object and what
 * an unknown name leads to.
 */
package a8

import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

/** Creates the JCA objects a crypto library needs, by algorithm or type name. */
interface FilesLoadObserver {
    fun createMessageDigest(algorithm: String): MessageDigest
    fun createCipher(transformation: String?): Cipher
    fun createMac(algorithm: String?): Mac
    /**
     * The only method taking no name, so the random algorithm is the implementation's choice.
     */
    fun createSecureRandom(): SecureRandom
    fun createCertificateFactory(type: String?): CertificateFactory
    fun createAlgorithmParameters(type: String?): AlgorithmParameters
    fun createSecretKeyFactory(type: String?): SecretKeyFactory
    fun createSignature(name: String?): Signature
    fun createKeyFactory(algorithm: String?): KeyFactory
}
