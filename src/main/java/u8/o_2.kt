package u8

/** The kind of key a paged data source loads by (the paging library keeps its own enum internal). */
enum class o_2 {
    POSITIONAL,
    PAGE_KEYED,
    ITEM_KEYED
}
