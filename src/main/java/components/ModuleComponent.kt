package components

/** A component of the given kind over its module. */
class ModuleComponent(val kind: Int, val module: Any?)
