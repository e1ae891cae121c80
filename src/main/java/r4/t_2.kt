package r4

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notifications on a context; a is androidx's NotificationManagerCompat for it. */
class t_2(context: Context) {

    @JvmField
    val a: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
