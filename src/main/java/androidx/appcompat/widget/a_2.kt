package androidx.appcompat.widget

/** The settings of a Bouncy Castle PGP data encryptor: d is the symmetric algorithm, q whether an integrity packet is written. */
class a_2(@JvmField var d: Int, @JvmField var q: Boolean)
