package services

/** A remote service of the given kind, created from its service factory. */
class RemoteServiceProvider(val factory: Any, val kind: Int)
