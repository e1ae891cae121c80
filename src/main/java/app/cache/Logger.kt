package app.cache

/** Other name of app.log.Logger2 (its tagged statics i, d, w). */
typealias Logger = app.log.Logger2
