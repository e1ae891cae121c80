package router

import remoteconfig.RemoteConfigurationRepository

/** The remote configuration loader (app.routing.ChatRouter) under the name some screens build it by. */
class ChatRouter(repository: RemoteConfigurationRepository) : app.routing.ChatRouter(repository)
