/*
 * Turns an incoming chat message into a system notification that opens the home screen with the
 * message's jid. It skips messages the signed-in user sent and does nothing when message push is
 * turned off.
 */
package app.chat.ui

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.os.Bundle
import app.notifications.NotificationUtils
import app.push.Notifications
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity

class MessageNotifier(
    val preferences: UserPreferences
) : Notifications {

    override fun notifyNewMessage(
        context: Context,
        senderId: Long,
        jid: String,
        title: String,
        body: String
    ) {
        val currentUserId = preferences.userBackendId
        // With no stored user id, every sender counts as someone else.
        if (currentUserId == null || currentUserId != senderId) {
            if (preferences.pushNotificationsMessages) {
                val taskStackBuilder = TaskStackBuilder.create(context)
                val bundle = Bundle()
                bundle.putString("type", "MESSAGE")
                bundle.putString("xmpp", jid)

                val intent = HomeBottomBarActivity.newIntentWithExtras(context, bundle)
                // Using jid.hashCode() as the request code gives each chat its own PendingIntent,
                // and FLAG_UPDATE_CURRENT refreshes its extras when the same chat notifies again.
                val fullScreenPendingIntent = taskStackBuilder.addNextIntent(intent)
                    .getPendingIntent(jid.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                NotificationUtils.showNotification(
                    context,
                    title,
                    "$body sent a message",
                    fullScreenPendingIntent,
                    "IxtaliaMessageChannel"
                )
            }
        }
    }
}
