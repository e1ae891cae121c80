package extras

import android.app.Activity

/** The string extra [key] of the intent that started [activity]; empty when it is missing. */
fun getFlowPayload(key: String, activity: Activity): String = activity.intent?.getStringExtra(key).orEmpty()
