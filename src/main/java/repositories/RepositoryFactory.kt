package repositories

import app.changeaware.JidResolver
import app.changeaware.PreferencesStore
import app.connection2.IdentityManager
import app.data.room.MarkerDao
import providers.Provider2

/**
 * Builds a new object on each get(): kind 1 the IdentityManager (from the JidResolver and the SDK
 * preferences), any other kind the MarkerRepository (from the marker DAO and the IdentityManager).
 */
class RepositoryFactory(
    private val first: Provider2,
    private val second: Provider2,
    private val kind: Int,
) : Provider2 {

    override fun get(): Any = when (kind) {
        1 -> IdentityManager(first.get() as JidResolver, second.get() as PreferencesStore)
        else -> MarkerRepository(first.get() as MarkerDao, second.get() as IdentityManager)
    }
}
