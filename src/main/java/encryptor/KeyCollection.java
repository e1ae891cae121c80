package encryptor;

import keysets.KeySetHolder;

/** The recipients an encryption is built for, once at least one usable key was gathered. */
public final class KeyCollection {
    public final KeySetHolder recipients;

    public KeyCollection(KeySetHolder recipients) {
        this.recipients = recipients;
    }
}
