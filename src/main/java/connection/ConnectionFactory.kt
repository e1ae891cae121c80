package connection

import android.content.Context
import app.changeaware.PreferencesStore
import app.connection.ForegroundActivityTracker
import app.connection.StartedActivitiesListener
import app.connection2.UniqueInstallationIdProvider
import providers.Provider2

/**
 * Builds, from the context provider and a second provider: kind 0 the ForegroundActivityTracker
 * around the StartedActivitiesListener, any other kind the UniqueInstallationIdProvider over the
 * SDK preferences.
 */
class ConnectionFactory(
    private val contextProvider: Provider2,
    private val provider: Provider2,
    private val kind: Int,
) : Provider2 {

    override fun get(): Any {
        val context = contextProvider.get() as Context
        return when (kind) {
            0 -> ForegroundActivityTracker(context, provider.get() as StartedActivitiesListener)
            else -> UniqueInstallationIdProvider(context, provider.get() as PreferencesStore)
        }
    }
}
