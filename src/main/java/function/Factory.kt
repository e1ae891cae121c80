package function

/** A deferred piece of work that makes or does something when invoked. */
interface Factory : () -> Any
