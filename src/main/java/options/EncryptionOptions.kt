package options

/** How a message is encrypted: the symmetric algorithm and whether an integrity packet is written. */
class EncryptionOptions(@JvmField val symmetricAlgorithm: Int, @JvmField val withIntegrityPacket: Boolean)
