package app.routing

import remoteconfig.RemoteConfigurationModel
import remoteconfig.RemoteConfigurationRepository

/**
 * Loads the remote configuration that decides which chat features and routes are on: execute (and
 * getConfig, its other name) reads the active values from the repository.
 */
open class ChatRouter(private val repository: RemoteConfigurationRepository) {

    fun execute(): RemoteConfigurationModel = repository.getRemoteConfiguration()

    fun getConfig(): RemoteConfigurationModel = execute()

    /** The same active values, as the feature flags screens read. */
    fun current(): RemoteConfigurationModel = execute()

    val flags: RemoteConfigurationModel
        get() = execute()
}
