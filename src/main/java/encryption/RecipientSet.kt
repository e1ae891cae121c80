package encryption

import options.EncryptionOptions

/** The keys a message is encrypted to, and the options used. */
class RecipientSet {
    @JvmField
    val recipientKeys: MutableSet<Any?> = HashSet()

    @JvmField
    var options: EncryptionOptions? = null
}
