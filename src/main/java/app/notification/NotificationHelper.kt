package app.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notifications, for clearing them all (as at logout). */
class NotificationHelper(context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
