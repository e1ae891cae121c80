package uk.co.lanridor.data.source.nps

import android.content.Context
import android.util.Log

/**
 * Shows the NPS survey after a key action (task resolved, image sent...). Stand-in for the survey
 * service, which this build cannot reach: a request is logged and remembered (lastSurvey), no
 * survey is shown.
 */
class WootricViewer(private val context: Context, private val settings: Any? = null) {

    /** The last survey asked for: email, app version and the event that triggered it. */
    var lastSurvey: Triple<String?, String, String>? = null
        private set

    fun showSurvey(email: String?, appVersion: String, eventName: String) {
        lastSurvey = Triple(email, appVersion, eventName)
        Log.i(TAG, "survey requested for event '$eventName' (app $appVersion) on ${context.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "WootricViewer"
    }
}
