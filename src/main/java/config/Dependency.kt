package config

/** A dependency a provided instance is built with (its name). */
class Dependency(@JvmField val name: String)
