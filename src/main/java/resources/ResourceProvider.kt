package resources

/** Another name of the string resolver nl.StringProvider. */
typealias ResourceProvider = nl.StringProvider
