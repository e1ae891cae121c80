package mapping

/** Another name of functions.ValueMapper. */
typealias ValueMapper = functions.ValueMapper
