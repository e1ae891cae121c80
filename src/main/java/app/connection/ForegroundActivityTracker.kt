package app.connection

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A listener for common app lifecycle events.
 */
class ForegroundActivityTracker(
    private val context: Context,
    val startedActivitiesListener: StartedActivitiesListener,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Links the listener back to this tracker. A listener shared by several trackers keeps only
     * the last one.
     */
    init {
        startedActivitiesListener.activityTracker = this
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Only start and stop are forwarded; the listener counts them to tell foreground from
     * background.
     */
    override fun onActivityStarted(activity: Activity) {
        // Back in the foreground: the service that disconnects once the app has stayed in the
        // background for a while listens again.
        if (startedActivitiesListener.startedActivitiesCount == 0) {
            context.startService(Intent(context, uk.co.lanridor.zaldemex.internal.connection.PostponedMimDisconnectService::class.java))
        }
        this.startedActivitiesListener.onStarted(
            activity,
        )
    }

    override fun onActivityStopped(activity: Activity) {
        this.startedActivitiesListener.onStopped(
            activity,
        )
    }
}
