package uk.co.lanridor.screen.chat.pager.activity

import android.content.Context
import app.routing.ChatRouter
import chat.ChatRouterHolder
import holders.ActivityHolder
import injection.Injector
import remoteconfig.RemoteConfigurationRepository

/** The pager screen's chat router over the remote configuration, under the name the screen builds it by. */
internal fun FieldElement(repository: RemoteConfigurationRepository): ChatRouter = ChatRouter(repository)

/** Joins the screen (the context the holder supplies) with its chat router, as chat.ChatRouterHolder. */
internal fun Injector.inject(contextSource: ActivityHolder, chatRouter: ChatRouter): ChatRouterHolder =
    ChatRouterHolder(contextSource.get() as Context, chatRouter)
