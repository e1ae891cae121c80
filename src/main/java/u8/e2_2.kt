package u8

/** The cached page event of a paging generation that has none cached: c always gives null. */
object e2_2 {
    @JvmField
    val c: () -> Any? = { null }
}
