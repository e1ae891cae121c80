package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app configuration, a Koin singleton: the default Firebase app's Remote Config. */
class AppConfig(val remoteConfig: FirebaseRemoteConfig)
