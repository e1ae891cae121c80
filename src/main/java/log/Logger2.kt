package log

/** The app's plain tag-and-message logger under this package's name. */
typealias Logger2 = app.logging.Logger2
