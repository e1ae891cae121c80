package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app configuration, a Koin singleton: the default Firebase app's Remote Config. */
class AppConfig(val remoteConfig: FirebaseRemoteConfig) {

    /** The feature flags, read from Remote Config (each key the field's name in snake case). */
    @JvmField
    val features = Features(remoteConfig.getBoolean("format_terms"))

    /** formatTerms: rows show localized speciality, organisation and role names. */
    class Features(@JvmField val formatTerms: Boolean)
}
