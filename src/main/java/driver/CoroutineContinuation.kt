package driver

/** Another name of m9.CoroutineContinuation. */
typealias CoroutineContinuation = m9.CoroutineContinuation
