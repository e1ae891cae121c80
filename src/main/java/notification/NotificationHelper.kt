package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Gives access to the app's notifications through its notifier. */
class NotificationHelper(context: Context) {

    val notifier = Notifier(NotificationManagerCompat.from(context))

    class Notifier(val manager: NotificationManagerCompat)
}
