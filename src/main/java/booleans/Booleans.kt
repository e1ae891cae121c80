package booleans

/** A missing flag is false. */
fun Boolean?.orFalse(): Boolean = this ?: false
