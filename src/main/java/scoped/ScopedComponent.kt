package scoped

/** A component of the given kind over its dependency graph. */
class ScopedComponent(val kind: Int, val graph: Any)
