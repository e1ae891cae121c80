package ra

import android.content.Context

/**
 * Shows a notification for a chat message that came in (app.chat.ui.MessageNotifier is the app's
 * one). Also named app.push.Notifications and app.connection.Notifications; MimManager (Java)
 * needs the class under this name.
 */
interface Notifications {

    fun notifyNewMessage(context: Context, senderId: Long, jid: String, title: String, body: String)
}
