package diagnostics

/** Other name of app.log.Logger2 (its shared tree). */
typealias DebugLog = app.log.Logger2
