package app.support

/** The name the advice chat gives app.routing.ChatRouter (the remote configuration it routes by). */
typealias ReachableUtils = app.routing.ChatRouter
