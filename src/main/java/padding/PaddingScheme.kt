package padding

/** Block padding: pads from an index and tells how many pad bytes a block ends with. */
interface PaddingScheme {
    fun padWith(idx: Int, bs: ByteArray): Int

    fun unpad(bs: ByteArray): Int
}
