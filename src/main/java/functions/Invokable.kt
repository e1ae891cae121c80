package functions

/** A one-argument function object whose branch is picked by its implementer (see DispatchFunction). */
interface Invokable : (Any?) -> Any?
