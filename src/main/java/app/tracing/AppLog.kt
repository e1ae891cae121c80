package app.tracing

/** Other name of app.log.Logger2 (its shared tree). */
typealias AppLog = app.log.Logger2
