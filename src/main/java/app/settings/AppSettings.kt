package app.settings

/** Settings of an app component, by key. */
class AppSettings {
    @JvmField
    val values = java.util.concurrent.ConcurrentHashMap<String, Any>()
}
