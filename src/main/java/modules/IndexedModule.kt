package modules

/** A module selected by kind, built on an optional dependency. */
class IndexedModule(val kind: Int, val dependency: Any? = null)
