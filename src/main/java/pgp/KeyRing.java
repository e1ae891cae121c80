/*
 * Lets a BouncyCastle key ring collection drive a for-each loop, wrapping each ring as a KeyEntry
 * when it is reached.
 */
package pgp;

import java.util.Iterator;

import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;

/** A collection of OpenPGP public key rings (BouncyCastle's), iterated ring by ring. */
public final class KeyRing implements Iterable<KeyEntry> {
    public final PGPPublicKeyRingCollection rings;

    public KeyRing(PGPPublicKeyRingCollection rings) {
        this.rings = rings;
    }

    @Override
    public Iterator<KeyEntry> iterator() {
        // Each iterator() call starts a fresh pass over the collection's rings.
        final Iterator<PGPPublicKeyRing> it = rings.getKeyRings();
        return new Iterator<KeyEntry>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public KeyEntry next() {
                // Builds a new KeyEntry on every call, so repeated passes give new objects; remove
                // is not overridden and throws UnsupportedOperationException.
                return new KeyEntry(it.next());
            }
        };
    }
}
