package app.di3

import app.chat.gson.MimManager
import app.conversation.MimClient

/** DefinitionFactory 0: the chat client Koin holds as the API client; built now when none is yet. */
internal fun MimClient?.create(): MimClient? = this ?: MimManager.INSTANCE.clientUnsafe
