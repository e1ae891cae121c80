package app.navigation

import android.app.Activity
import android.content.Intent
import app.chat.ui.AppNavigation

/** Starts [intent] from [activity]; its result comes back under [requestCode]. */
fun launchForResult(activity: Activity, intent: Intent, requestCode: Int) =
    AppNavigation.startActivityForResult(activity, intent, requestCode)
