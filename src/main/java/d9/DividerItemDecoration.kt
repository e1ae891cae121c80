package d9

/** The list screens' divider under the name the card list returns it by. */
typealias DividerItemDecoration = decoration.ListDivider
