package app.chat.notify

import android.content.Context
import app.routing.ChatRouter

/** The chat notifications' builder, over the context it posts with and the router that picks each chat's screen. */
class ChatNotifier(val context: Context, val chatRouter: ChatRouter)
