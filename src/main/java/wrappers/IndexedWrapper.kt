package wrappers

/** Wraps a repository for the providers of the given kind. */
class IndexedWrapper(val kind: Int, val repository: Any?)
