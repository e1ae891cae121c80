package wiring

/** A provider of the given kind over its dependency. */
class IndexedProvider(val kind: Int, val dependency: Any?)
