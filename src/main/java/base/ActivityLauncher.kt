package base

import android.content.Context
import android.content.Intent

/** Starts an activity from a context. */
object ActivityLauncher {
    fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** Starts a screen whose result comes back to activity's onActivityResult under requestCode. */
    fun startForResult(activity: android.app.Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
