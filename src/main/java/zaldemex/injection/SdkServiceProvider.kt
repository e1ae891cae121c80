/*
 * Returns a new object on every get(), chosen by type and built from the values of its two
 * providers. Type 0 gives a JidResolver, 1 a NotifyUserAvailableUseCase, 2 a
 * ConnectionDependencies, and any other value a TeamRepository. Each branch casts both values, so
 * the providers must match the branch.
 */
package zaldemex.injection

import com.ixtalia.team.data.remote.TeamRemoteDataSource
import installation.InstallationModule
import providers.Provider2
import scheduling.Scheduler
import app.changeaware.JidResolver
import sdkcore.SdkConfiguration
import app.chat.marker.ConnectionDependencies
import app.chat.marker.NotifyUserAvailableUseCase
import app.connection2.ConnectionProvider
import app.connection2.UniqueInstallationIdProvider
import team.TeamRepository
import app.team.search.SearchContext

class SdkServiceProvider(
    val first: Provider2,
    val second: Provider2,
    val type: Int
) : Provider2 {

    override fun get(): Any? = when (type) {
        0 -> {
            val uniqueInstallationIdProvider = first.get() as UniqueInstallationIdProvider
            val sdkConfiguration = second.get() as SdkConfiguration
            JidResolver(sdkConfiguration, uniqueInstallationIdProvider)
        }
        2 -> {
            ConnectionDependencies(
                first.get() as ConnectionProvider,
                second.get() as Scheduler
            )
        }
        1 -> {
            NotifyUserAvailableUseCase(
                first.get() as ConnectionProvider,
                second.get() as Scheduler
            )
        }
        else -> {
            TeamRepository(
                first.get() as TeamRemoteDataSource,
                second.get() as SearchContext
            )
        }
    }

    /**
     * The secondary constructor fixes type 0, so instances made with it always return a
     * JidResolver.
     */
    constructor(module: InstallationModule, first: Provider2, second: Provider2) : this(first, second, 0)
}
