package images

/** The string resolver under the name the edit forum screen injects it (its member rows' resourceProvider). */
typealias ImageLoader = nl.StringProvider
