package dhcrypto;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHParameters;

/** Diffie-Hellman group parameters (Bouncy Castle's DHParameters), with the prime and generator as fields. */
public class DhParams extends DHParameters {
    public final BigInteger prime;
    public final BigInteger generator;

    public DhParams(BigInteger prime, BigInteger generator) {
        super(prime, generator);
        this.prime = prime;
        this.generator = generator;
    }
}
