package loading

/** Loads classes by name. */
object ClassLoading {
    /** The class, or null when the loader does not find it. */
    @JvmStatic
    fun tryLoadClass(name: String, loader: ClassLoader?): Class<*>? = try {
        Class.forName(name, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }
}
