package app.dispatch8

/** Another name of app.dispatch.ActionDispatcher, used where it applies a result mapper. */
typealias UserFunction = app.dispatch.ActionDispatcher
