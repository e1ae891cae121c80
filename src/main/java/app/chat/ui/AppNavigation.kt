/*
 * Funnels screen starts through static helpers that log the target activity's class name on the
 * shared default listener before calling the platform. It also offers a restart that clears the
 * analytics user properties and reopens the splash screen as a fresh task. The startForResult,
 * navigate and start aliases forward to these helpers, except the fragment startForResult, which
 * calls the fragment directly and logs nothing. INSTANCE holds one ChatNavigator, created when the
 * companion loads.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics.FirebaseAnalyticsEvents
import app.cache.ListenerRegistry
import app.di.AppInjector
import app.graph.AppGraph
import app.tracking.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import uk.co.lanridor.screen.splash.SplashActivity

abstract class AppNavigation {
    companion object {
        /** The pagers feature's navigator provider: every get() gives the same ChatNavigator. */
        @JvmField
        val INSTANCE: providers.Provider2 = ChatNavigator().let { navigator -> providers.Provider2 { navigator } }

        /**
         * Requires an explicit intent: a null component makes the !! throw before anything is
         * logged or started.
         */
        @JvmStatic
        fun startFragmentForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
            val logger = ListenerRegistry.defaultListener
            logger.tag("AppNavigation")
            logger.log(Log.INFO, null, "startActivityForResult: ${intent.component!!.className}")
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Same rule as the fragment variant; here the result returns to the activity's
         * onActivityResult.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
            val logger = ListenerRegistry.defaultListener
            logger.tag("AppNavigation")
            logger.log(Log.INFO, null, "startActivityForResult: ${intent.component!!.className}")
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startActivity(context: Context, intent: Intent?) {
            // A null intent stands for a screen with no implementation and takes the warning
            // branch; a non-null intent still needs a component or the !! throws.
            val className = if (intent != null) intent.component!!.className else null
            val logger = ListenerRegistry.defaultListener
            logger.tag("AppNavigation")
            logger.log(Log.INFO, null, "startActivity: $className")
            if (className == null) {
                //Handle unimplemented activity
                logger.tag("NotImplemented")
                logger.log(Log.WARN, null, "Not implemented")
                // This is the only path where no screen opens: the user sees a short toast
                // instead.
                Toast.makeText(context, "Not implemented", Toast.LENGTH_SHORT).show()

            } else {
                context.startActivity(intent)
            }
        }

        /** The name the team chat starts a screen for a result under. */
        @JvmStatic
        fun startForResult(activity: Activity, intent: Intent, requestCode: Int) =
            startActivityForResult(activity, intent, requestCode)

        /** Starts a screen for a result that comes back to the fragment (onActivityResult). */
        @JvmStatic
        fun startForResult(fragment: androidx.fragment.app.Fragment, intent: Intent, requestCode: Int) =
            fragment.startActivityForResult(intent, requestCode)

        /** The name the show-users screen starts a screen under. */
        @JvmStatic
        fun navigate(context: Context, intent: Intent?) = startActivity(context, intent)

        /** The name the team chat starts a screen under. */
        @JvmStatic
        fun start(context: Context, intent: Intent?) = startActivity(context, intent)

        @JvmStatic
        fun restartApp(context: Context) {
            val logger = ListenerRegistry.defaultListener
            logger.tag("AppNavigation")
            logger.log(Log.INFO, null, "restartApp from SplashScreen (with progress bar)")

            // Clear the analytics user properties
            val appGraph = AppInjector.instance.graph as AppGraph
            // The graph and both of its fields are cast to concrete types, so a graph of any other
            // type throws ClassCastException here.
            val mAnalyticsHelper = FirebaseAnalyticsEvents(
                appGraph.firebaseAnalytics as FirebaseAnalytics,
                appGraph.eventTracker as EventTracker
            )
            // All five properties are cleared by passing null, and this happens before the splash
            // screen is started.
            mAnalyticsHelper.setUserId(null)
            mAnalyticsHelper.setHospitalId(null)
            mAnalyticsHelper.setUserRole(null)
            mAnalyticsHelper.setUserSpeciality(null)
            mAnalyticsHelper.setUserSpecialityGroup(null)

            // Remove activity stack, no back button allowed
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK finishes every
            // activity already in that task, so back cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Goes through startActivity so the restart is logged like any other start.
            startActivity(context, intent)
        }
    }
}
