// Renamed name of Bouncy Castle's AsymmetricCipherKeyPair.
package bcnames.crypto;

import org.bouncycastle.crypto.*;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * The key pair type that b_2's a returns.
 */
public class j extends AsymmetricCipherKeyPair {
    /**
     * Hands both halves to the superclass, which returns them from getPublic and getPrivate.
     */
    public j(AsymmetricKeyParameter publicParam, AsymmetricKeyParameter privateParam) {
        super(publicParam, privateParam);
    }
}
