package dhcrypto;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHPrivateKeyParameters;

/** A Diffie-Hellman private key (Bouncy Castle's DHPrivateKeyParameters). */
public class DhPrivateKey extends DHPrivateKeyParameters {
    public DhPrivateKey(BigInteger x, DhParams params) {
        super(x, params);
    }
}
