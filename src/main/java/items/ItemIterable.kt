package items

/** Any iterable of items (MappingFunction 8 turns one into its iterator). */
typealias ItemIterable = Iterable<Any?>
