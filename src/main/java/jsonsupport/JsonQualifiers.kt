package jsonsupport

/** Qualifier annotation sets for JSON converter look-ups. */
object JsonQualifiers {
    val NONE: Set<Annotation> = emptySet()
}
