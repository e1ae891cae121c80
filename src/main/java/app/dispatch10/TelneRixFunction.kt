package app.dispatch10

/** Another name of app.dispatch.ActionDispatcher, used where it applies a result mapper. */
typealias TelneRixFunction = app.dispatch.ActionDispatcher
