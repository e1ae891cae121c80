package parsing

/** An id or timestamp from the API; a missing one is 0. */
fun Long?.parseLong(): Long = this ?: 0L

/** A number sent as text; a missing or non-numeric one is 0. */
fun String?.parseLong(): Long = this?.toLongOrNull() ?: 0L
