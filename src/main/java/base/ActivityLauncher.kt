package base

import android.content.Context
import android.content.Intent

/** Starts an activity from a context. */
object ActivityLauncher {
    fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
