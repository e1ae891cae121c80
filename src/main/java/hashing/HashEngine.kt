package hashing

/** Bouncy Castle's SHA-1 digest. */
typealias HashEngine = org.bouncycastle.crypto.digests.SHA1Digest
