package app.dispatch

/** Another name of TaskDispatcher, used where its map() turns a use case's error into a result. */
typealias UseCaseResultFunction = TaskDispatcher
