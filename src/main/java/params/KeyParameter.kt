package params

/** Bouncy Castle's key parameter under the name the app holds it by. */
typealias KeyParameter = org.bouncycastle.crypto.params.KeyParameter
