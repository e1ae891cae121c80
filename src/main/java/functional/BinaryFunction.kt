package functional

/** A function of two arguments of any type (a Koin definition body takes the scope and the parameters). */
interface BinaryFunction : (Any?, Any?) -> Any?
