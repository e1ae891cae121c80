package n3

/** Gives the digest of what was written. */
interface h2_2 {
    fun c(): ByteArray
}
