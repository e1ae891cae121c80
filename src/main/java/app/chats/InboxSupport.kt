package app.chats

import remoteconfig.RemoteConfigurationModel

/** The remote configuration the inbox reads its feature switches from. */
val app.routing.ChatRouter.config: RemoteConfigurationModel get() = current()

/** Whether forums are shown. */
val RemoteConfigurationModel.forumEnabled: Boolean get() = forumsEnabled

/** Whether ask-advice conversations are shown (advice can be asked). */
val RemoteConfigurationModel.adviceEnabled: Boolean get() = askAdviceCreateEnabled
