package u8

/** Hands an invalidation to a data source's callback: d calls onInvalidated. */
object p_2 {
    @JvmField
    val d: (i0_2) -> Unit = { it.onInvalidated() }
}
