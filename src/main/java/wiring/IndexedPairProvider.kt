package wiring

/** A provider of the given kind over two dependencies. */
class IndexedPairProvider(val first: Any?, val second: Any?, val kind: Int)
