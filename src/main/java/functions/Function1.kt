package functions

/** Another name of Kotlin's one-argument function type. */
typealias Function1<P, R> = (P) -> R
