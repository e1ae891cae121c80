package or

/** A function of two arguments (the name the callers use for it; compiled Compose bodies take the composer and the changed flags). */
interface n_2 : (Any?, Any?) -> Any?
