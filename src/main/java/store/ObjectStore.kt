package store

/** A plain holder of objects, the default target of a kind-only handler. */
class ObjectStore
