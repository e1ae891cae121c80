package session

/** A session dependency of the given kind, taken from the session data module. */
class SessionDependencyProvider(val module: Any, val kind: Int)
