package app.dispatch

/** Another name of ActionDispatcher, used where it maps a use case's result or error. */
typealias ResultFunction = ActionDispatcher
