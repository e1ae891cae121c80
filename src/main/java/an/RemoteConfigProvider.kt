package an

/** The remote configuration wrapped for routing (app.routing.ChatRouter), as the direct chat names it. */
typealias RemoteConfigProvider = app.routing.ChatRouter
