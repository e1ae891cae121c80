package app.function

/** A one-argument function over untyped values. */
interface Mapper : (Any?) -> Any?
