package notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger
import uk.co.lanridor.R

/** Posts a push's title and body as a notification on one of the app's channels. */
object NotificationPoster {

    // Each push gets its own notification id: ids taken from the clock alone were equal for two pushes
    // handled within one millisecond, and the later notification replaced the earlier one.
    private val ids = AtomicInteger(System.currentTimeMillis().toInt())

    @JvmStatic
    fun show(context: Context, title: String?, body: String?, pendingIntent: PendingIntent, channelId: String) {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_push)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.notify(ids.incrementAndGet(), notification)
    }
}
