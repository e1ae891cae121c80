package app.chat

/** Another name of app.dispatch.ActionDispatcher, used where it applies a response mapper. */
typealias ResponseFunction = app.dispatch.ActionDispatcher
