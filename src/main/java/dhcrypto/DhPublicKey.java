package dhcrypto;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHPublicKeyParameters;

/** A Diffie-Hellman public key (Bouncy Castle's DHPublicKeyParameters). */
public class DhPublicKey extends DHPublicKeyParameters {
    public DhPublicKey(BigInteger y, DhParams params) {
        super(y, params);
    }
}
