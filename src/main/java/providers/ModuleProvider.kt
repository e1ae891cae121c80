package providers

/** A provider of the given kind over its module. */
class ModuleProvider(val kind: Int, val module: Any? = null)
