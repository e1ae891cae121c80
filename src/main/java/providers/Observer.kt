package providers

/** Bouncy Castle's JCA helper: creates ciphers, digests and signatures. */
typealias Observer = org.bouncycastle.jcajce.util.JcaJceHelper
