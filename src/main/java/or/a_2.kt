package or

/** A function of no arguments (the name the callers use for it). */
interface a_2 : () -> Any?
