package hu

/** The ids of the items picked on a selection screen. */
typealias IdSet = Set<Long>
