/*
 * Builds the splash screen's parts on demand: kind 0 returns the activity's Koin instance, and
 * every other kind constructs a new SplashPresenter. Most use cases come from Koin, a few are
 * created directly, and the presenter also gets a root check result and a string provider backed
 * by resources. Nothing is cached, so each invoke builds a fresh presenter; MultiModeHandler keeps
 * one by wrapping this call in a lazy property.
 */
package app.logout

import android.content.res.Resources
import app.analytics.FirebaseAnalyticsEvents
import app.cards.CardsHandler
import app.chat.ClientSettings
import app.settings.ScopeProvider
import app.tracking.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import firebase.FirebaseTokenProvider
import java.io.File
import nl.StringProvider
import org.koin.android.ext.android.getKoin
import scheduling.SchedulerProvider
import session.SessionManager2
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigRepositoryInjector
import uk.co.lanridor.screen.splash.SplashActivity
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase

/**
 * The splash screen's lazily built parts; [kind] selects one: 0 the Koin instance the screen takes
 * its dependencies from, 1 the splash presenter for the activity's view, with its use cases and
 * services from Koin.
 */
class SplashViewModelProvider(val activity: SplashActivity, val kind: Int) : () -> Any {

    /**
     * Only kind 0 is matched, so kind 1 and, for example, kind 5 both build a presenter.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.getKoin()
        else -> {
            // Each dependency is resolved from Koin at call time; a missing definition makes get
            // throw.
            val koin = activity.getKoin()
            // Arguments are positional and must follow SplashPresenter's constructor order;
            // isRooted runs its file checks on every build.
            SplashPresenter(
                activity.view,
                koin.get<ChatConnectUseCase>(),
                koin.get<ChatDisconnectUseCase>(),
                koin.get<ChatAuthenticateUseCase>(),
                LoadCurrentUserUseCase(),
                koin.get<UpdatePatientNotesFromLocalUseCase>(),
                CardsHandler(14, RemoteConfigRepositoryInjector.component.remoteConfigurationRepository()),
                koin.get<RefreshFirebaseFCMTokenUseCase>(),
                koin.get<FirebaseTokenProvider>(),
                koin.get<SchedulerProvider>(),
                Preferences,
                koin.get<SessionManager2>(),
                FirebaseAnalyticsEvents(koin.get<FirebaseAnalytics>(), EventTracker.create(activity)),
                isRooted(),
                ClientSettings(activity),
                koin.get<ScopeProvider>(),
                ResourceStrings(activity.resources),
            )
        }
    }

    /** The device counts as rooted when an su binary is on one of the usual system paths. */
    private fun isRooted(): Boolean = SU_PATHS.any { File(it).exists() }

    /** Strings from the activity's resources. */
    private class ResourceStrings(private val resources: Resources) : StringProvider {
        override fun getString(resourceId: Int): String = resources.getString(resourceId)

        /**
         * formatArgs are spread into Resources.getString, so the resource's placeholders are
         * filled in argument order.
         */
        override fun getFormattedString(resourceId: Int, vararg formatArgs: Any): String =
            resources.getString(resourceId, *formatArgs)
    }

    private companion object {
        /**
         * isRooted stops at the first path that exists; if none exists it returns false.
         */
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su")
    }
}
