package instances

/** Holds one component instance in [content]. */
class InstanceHolder(var content: Any? = null)
