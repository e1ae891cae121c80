package strings

/** Another name of the string resolver, nl.StringProvider. */
typealias StringProvider = nl.StringProvider
