package app.util

/** Another name of the string resolver nl.StringProvider. */
typealias ResourceProvider = nl.StringProvider
