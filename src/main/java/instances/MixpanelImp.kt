package instances

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.TrackingClient

/** The analytics provider: Firebase Analytics and the tracking client. */
class MixpanelImp(val context: Context, val firebaseAnalytics: FirebaseAnalytics, val trackingClient: TrackingClient)
