package model

/** Where a provided instance comes from (its name). */
class Source(@JvmField val name: String)
