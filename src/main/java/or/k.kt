package or

/** A function of one argument (the name the callers use for it). */
interface k : (Any?) -> Any?
