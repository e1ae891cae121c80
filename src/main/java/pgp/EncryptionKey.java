package pgp;

import org.bouncycastle.openpgp.PGPPublicKey;

/** One OpenPGP public key (BouncyCastle's): whether it is revoked and its algorithm id. */
public final class EncryptionKey {
    public final PGPPublicKey key;
    public final Packet publicKey;

    public EncryptionKey(PGPPublicKey key) {
        this.key = key;
        this.publicKey = new Packet(key.getAlgorithm());
    }

    public boolean isRevoked() {
        return key.hasRevocation();
    }

    /** The key's public packet: its OpenPGP algorithm id. */
    public static final class Packet {
        public final int algorithm;

        public Packet(int algorithm) {
            this.algorithm = algorithm;
        }
    }
}
