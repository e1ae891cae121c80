package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.chat.ui.AppNavigation
import app.routing.ChatRouter

/** Opens screens from a context (an activity, or the app's context for the Koin ContextHolder); the chat router picks the chat screens. */
class Navigator(@JvmField val context: Context, @JvmField val chatRouter: ChatRouter) {

    companion object {
        @JvmStatic
        fun start(activity: Activity, intent: Intent) {
            AppNavigation.startActivity(activity, intent)
        }
    }
}
