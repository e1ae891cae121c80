package pgp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;

/** One OpenPGP public key ring (BouncyCastle's): its keys, primary key first. */
public final class KeyEntry {
    public final List<EncryptionKey> keys = new ArrayList<>();

    public KeyEntry(PGPPublicKeyRing ring) {
        Iterator<PGPPublicKey> it = ring.getPublicKeys();
        while (it.hasNext()) {
            keys.add(new EncryptionKey(it.next()));
        }
    }
}
