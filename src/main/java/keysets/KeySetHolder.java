package keysets;

import java.util.HashSet;
import java.util.Set;

/** The OpenPGP public keys a message is to be encrypted for, gathered before the encryptor is built. */
public class KeySetHolder {
    public Set recipientKeys = new HashSet();
}
