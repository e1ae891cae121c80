package dhcrypto;

import app.fonts.MacEngine;

/** What a Diffie-Hellman key pair generator is initialised with: the group and the randomness source. */
public class DhKeyGenParams extends MacEngine {
    public final Object random;
    public final DhParams params;

    public DhKeyGenParams(Object random, DhParams params) {
        super(params.prime.bitLength(), random, 0);
        this.random = random;
        this.params = params;
    }
}
