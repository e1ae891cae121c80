package specs

/** The float spec of one dimension of a vector (animation.FloatSpec). */
typealias SpecEntry = animation.FloatSpec
