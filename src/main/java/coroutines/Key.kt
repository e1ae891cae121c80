package coroutines

/** A key that identifies an element of a context or a store. */
interface Key<T>
