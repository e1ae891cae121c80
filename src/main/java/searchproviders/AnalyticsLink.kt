package searchproviders

import app.analytics.FirebaseAnalyticsEvents
import auth.AuthCallback
import containers.ComponentContainer
import instances.MixpanelImp

/**
 * A link of the given kind into the analytics component (a ComponentContainer over the
 * MixpanelImp): the analytics events, sent to its Firebase Analytics and the app's event tracker.
 */
class AnalyticsLink(val component: Any?, val kind: Int) : providers.Provider2 {

    override fun get(): Any {
        val analytics = (component as ComponentContainer).content as MixpanelImp
        return FirebaseAnalyticsEvents(analytics.firebaseAnalytics, AuthCallback.instance.component.eventTracker)
    }
}
