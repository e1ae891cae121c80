package functions

/**
 * A function of no arguments: a deferred action or a lazily made value.
 */
interface Factory : () -> Any?
