package app.push

import android.content.Context

/** Shows a notification for a chat message that came in (MessageNotifier is the app's one). */
interface Notifications {

    fun notifyNewMessage(context: Context, senderId: Long, jid: String, title: String, body: String)
}
