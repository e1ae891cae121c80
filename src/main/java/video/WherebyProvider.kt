package video

/** One Whereby service of the given kind, created from its service factory. */
class WherebyProvider(val factory: Any, val kind: Int)
