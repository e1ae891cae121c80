package app.blockmode

/** Bouncy Castle's CFB mode (cipher, feedback size in bits). */
typealias CfbMode = org.bouncycastle.crypto.modes.CFBBlockCipher
