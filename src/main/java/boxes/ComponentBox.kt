package boxes

/** Holds a component's provider. */
class ComponentBox(var provider: Any? = null)
