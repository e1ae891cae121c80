package remoteconfig

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AppConfig

/** Renamed name of Firebase's Remote Config component: the configuration of a Firebase app. */
class RemoteConfigRegistry(private val app: FirebaseApp) {

    /** The app's Remote Config; "firebase" is its default namespace, the one the app reads. */
    fun forNamespace(namespace: String): AppConfig = AppConfig(FirebaseRemoteConfig.getInstance(app))
}
