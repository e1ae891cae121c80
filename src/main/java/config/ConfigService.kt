package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tasks.PendingTask

/** Remote Config with its default values: store loads defaults, activate makes fetched values live. */
class ConfigService(val remoteConfig: FirebaseRemoteConfig, val settings: Settings) {
    val store: Store = Store(remoteConfig)

    class Settings(val defaults: Map<String, Any>)

    class Store(private val remoteConfig: FirebaseRemoteConfig) {
        /** Loads the defaults (name: a defaults resource's name, unused when null). */
        fun load(name: String?, defaults: Map<String, Any>): PendingTask = remoteConfig.setDefaultsAsync(defaults)
    }

    companion object {
        @JvmStatic
        fun activate(service: ConfigService): PendingTask = service.remoteConfig.activate()
    }
}

/** Holds the Remote Config service. */
class ConfigHolder(val service: ConfigService)
