package keyring

import org.bouncycastle.openpgp.PGPPublicKey

/** A key ring's entries. */
class KeyRing(@JvmField val keys: List<KeyRingEntry>)

/** One key of a key ring. */
class KeyRingEntry(@JvmField val key: PGPPublicKey)
