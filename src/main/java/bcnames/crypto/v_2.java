/*
 * Abstracts how JCA engine objects are obtained by algorithm or type name, so code needing a
 * digest, cipher, key factory or similar asks one implementation rather than calling the JCA
 * getInstance factories itself.
 */
package bcnames.crypto;

import org.bouncycastle.crypto.*;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

/* Renamed name: hands out the JCA engines of one provider, and a size (J). */
public interface v_2 {
    int J();

    MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException;

    /**
     * Declares no checked exception, unlike most lookups here, so callers get no compile-time
     * prompt to handle an unknown algorithm.
     */
    Cipher getCipher(String algorithm);

    Mac getMac(String algorithm) throws NoSuchAlgorithmException;

    SecureRandom getSecureRandom() throws NoSuchAlgorithmException;

    CertificateFactory getCertificateFactory(String type) throws CertificateException;

    AlgorithmParameters getAlgorithmParameters(String algorithm);

    SecretKeyFactory getSecretKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    Signature getSignature(String algorithm) throws NoSuchAlgorithmException;

    KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException;
}
