package app.network

import android.content.Context
import app.prefs.PreferenceStore
import remote.api.MeetingApi

/**
 * The video meeting service as the network module hands it out: its calls go through the
 * Retrofit service of [retrofit]; the context, session store and policy are kept for its callers.
 */
class NetworkSession(
    val context: Context,
    val preferenceStore: PreferenceStore,
    val policy: Any?,
    retrofit: al.b_2
) : MeetingApi by retrofit.create(MeetingApi::class.java)
