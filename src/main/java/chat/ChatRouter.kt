package chat

/** Another name of the remote configuration loader, app.routing.ChatRouter. */
typealias ChatRouter = app.routing.ChatRouter
