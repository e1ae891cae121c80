/*
 * Short names for Bouncy Castle's EC domain, generic asymmetric and EC public key parameter
 * classes.
 */
package keyparams

/** Bouncy Castle's EC key parameters. */
typealias CurveParameters = org.bouncycastle.crypto.params.ECDomainParameters
typealias LogEvent = org.bouncycastle.crypto.params.AsymmetricKeyParameter
typealias PublicKeyParams = org.bouncycastle.crypto.params.ECPublicKeyParameters
