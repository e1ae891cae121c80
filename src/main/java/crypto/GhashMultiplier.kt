package crypto

/** GCM's GHASH multiplication by the hash key, from a table of its multiples. */
interface GhashMultiplier {
    /** Precomputes the multiples of the key ls. */
    fun initTable(ls: LongArray)

    /** Multiplies the 128-bit value ls in place. */
    fun gfMultiply(ls: LongArray)
}
