package app.platform

/** The app instance a remote-config component belongs to (its name and options). */
class AppInstance(@JvmField val name: String, @JvmField val options: Any?)
