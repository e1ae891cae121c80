package uk.co.lanridor.data.source.remoteconf.di

import remoteconfig.RemoteConfigRepository

/** Builds the remote configuration component once at start-up (initialise) and hands it out. */
object RemoteConfigRepositoryInjector {

    @get:JvmName("component")
    lateinit var component: RemoteConfigurationRepositoryComponent
        private set

    fun initialise() {
        component = RemoteConfigurationRepositoryComponent(RemoteConfigRepository())
    }

    fun getComponent(): RemoteConfigurationRepositoryComponent = component
}
