package app.encryptor

import app.jce.CipherHelper

/** How a PGP data encryptor builds its cipher: the JCE helper, the symmetric algorithm and whether an integrity packet is written. */
class EncryptorSettings(
    @JvmField val helper: CipherHelper,
    @JvmField val algorithm: Int,
    @JvmField val withIntegrityPacket: Boolean
)
