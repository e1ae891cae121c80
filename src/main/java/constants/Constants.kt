package constants

/** Another name of app.config.Constants. */
typealias Constants = app.config.Constants
