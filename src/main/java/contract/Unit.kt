package contract

/** Kotlin's Unit, the input of contracts that take none. */
typealias Unit = kotlin.Unit
