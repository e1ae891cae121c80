package chat

import android.content.Context
import app.routing.ChatRouter

/** Holds a context with the chat router that picks its chat screens. */
class ChatRouterHolder(val context: Context, val chatRouter: ChatRouter)
