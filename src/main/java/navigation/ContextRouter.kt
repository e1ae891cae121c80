package navigation

import android.content.Context
import app.routing.ChatRouter

/** Opens screens from a context; the chat router picks the chat screens. */
class ContextRouter(val context: Context, val chatRouter: ChatRouter)
