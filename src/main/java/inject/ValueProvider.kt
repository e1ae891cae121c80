package inject

/** A provider of a value of any type. */
interface ValueProvider : jp.b_2<Any?>
