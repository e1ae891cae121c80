package extensions

import android.app.Activity

/** The activity's intent string extra under key; a screen started without it cannot run, so that throws. */
fun requireStringExtra(key: String, activity: Activity): String =
    requireNotNull(activity.intent.getStringExtra(key)) { "Missing intent extra $key" }
