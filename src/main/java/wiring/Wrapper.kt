package wiring

import scoping.ScopeBuilder

/** Wraps a built scope (app.database.DependencyProvider kind 11). */
class Wrapper(val builder: ScopeBuilder)
