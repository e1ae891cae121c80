package app.gallery

/** The gallery's settings. */
interface AppSettings

/** Settings held in memory: whether the gallery's hint is enabled. */
class AppSettingsImpl(@JvmField var isEnabled: Boolean = true) : AppSettings
