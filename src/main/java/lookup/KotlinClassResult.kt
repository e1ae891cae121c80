package lookup

/** A Kotlin class found on the class path, with its metadata header. */
class KotlinClassResult(val header: Metadata)
