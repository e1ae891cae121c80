package wiring

/** A handler of the given kind, held by a scoping.ScopeBuilder (app.database.DependencyProvider kind 11). */
class Handler(val kind: Int)
