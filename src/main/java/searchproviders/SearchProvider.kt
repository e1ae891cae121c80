package searchproviders

import wrappers.IndexedWrapper

/** One search use case of the given kind, taken from the search module. */
class SearchProvider(val module: IndexedWrapper, val kind: Int)
