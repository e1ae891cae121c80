package app.core2

/** A list of state values, made with its first capacity (app.database.DependencyProvider kind 6). */
class StateList(initialCapacity: Int) : ArrayList<Any?>(initialCapacity)
