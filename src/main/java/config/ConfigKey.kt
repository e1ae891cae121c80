package config

/** Keys of the app configuration. */
enum class ConfigKey {
    API_URL,

    /** branch.json's switch to the test instance (the entry's name is its JSON key). */
    useTestInstance,
}
