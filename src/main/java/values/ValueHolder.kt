package values

/** A value held in a map keyed by class. */
typealias ValueHolder = Any
