package output

import encryption.RecipientSet

/** What an encryption will do: its recipients and options. */
class EncryptionPlan(@JvmField val recipients: RecipientSet)
