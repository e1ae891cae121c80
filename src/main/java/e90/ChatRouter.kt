package e90

/** Another name of the remote configuration loader, app.routing.ChatRouter. */
typealias ChatRouter = app.routing.ChatRouter
