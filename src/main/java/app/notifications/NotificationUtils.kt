/*
 * Posts a chat notification: it looks up the system notification manager, makes sure the channel
 * exists on Android 8 and later, and builds an auto-cancelling notification with the push icon
 * that opens contentIntent.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import uk.co.lanridor.R

/** Shows a chat notification on its channel; tapping it opens contentIntent. */
object NotificationUtils {
    @JvmStatic
    fun showNotification(context: Context, title: String, text: String, contentIntent: PendingIntent, channelId: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, so the channel is created once there, with its id as
        // its name and at high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_push)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The same channel and title give the same id, so a newer notification replaces the older
        // one.
        manager.notify(channelId.hashCode() xor title.hashCode(), notification)
    }
}
