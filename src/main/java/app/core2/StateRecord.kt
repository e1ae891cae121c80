package app.core2

/** An empty state record (app.database.DependencyProvider kind 5 makes a new one). */
class StateRecord
