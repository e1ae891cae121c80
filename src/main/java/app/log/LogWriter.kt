package app.log

/** The app's logger writer (logging.LogWriter) under the name the logging module binds. */
typealias LogWriter = logging.LogWriter
