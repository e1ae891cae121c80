package navigation

import android.app.Activity
import android.content.Intent

object ActivityStarter {
    /** Starts the intent from the activity; its result comes back under requestCode. */
    @JvmStatic
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
