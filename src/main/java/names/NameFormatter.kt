package names

/** Formats names with localized strings: the string provider screens use (nl.StringProvider). */
typealias NameFormatter = nl.StringProvider
