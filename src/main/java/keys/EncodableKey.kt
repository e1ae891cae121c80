package keys

/** A key with an encoded form. */
typealias EncodableKey = java.security.Key
