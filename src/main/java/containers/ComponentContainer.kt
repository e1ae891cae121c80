package containers

/** A component of the given kind holding its [content]. */
class ComponentContainer(val kind: Int, var content: Any? = null)
