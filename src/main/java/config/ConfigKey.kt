package config

/** Keys of the app configuration. */
enum class ConfigKey {
    API_URL,
}
