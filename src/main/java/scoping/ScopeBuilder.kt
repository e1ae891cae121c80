package scoping

import wiring.Handler

/** Collects the handlers of a scope (app.database.DependencyProvider kind 11), room for [capacity] at first. */
class ScopeBuilder(capacity: Int) {
    val handlers = ArrayList<Handler>(capacity)

    fun add(handler: Handler) {
        handlers.add(handler)
    }
}
