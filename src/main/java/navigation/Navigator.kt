package navigation

import android.app.Activity
import android.content.Intent
import app.chat.ui.AppNavigation
import router.ChatRouter

/** Opens screens from an activity; the chat router picks the chat screens. */
class Navigator(@JvmField val activity: Activity, @JvmField val chatRouter: ChatRouter) {

    companion object {
        @JvmStatic
        fun start(activity: Activity, intent: Intent) {
            AppNavigation.startActivity(activity, intent)
        }
    }
}
