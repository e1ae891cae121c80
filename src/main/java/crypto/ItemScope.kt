package crypto

/** The crypto object a fingerprint authentication is bound to (its cipher, signature or mac). */
typealias ItemScope = androidx.core.hardware.fingerprint.FingerprintManagerCompat.CryptoObject
