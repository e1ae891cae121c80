package nz

/** Small helpers under the short name the app calls them by: a trace-section label and a null check. */
object k {
    /** The label a Trace section is opened with (Android caps section names at 127 characters). */
    @JvmStatic
    fun N(name: String): String = if (name.length <= 127) name else name.substring(0, 127)

    /** Returns value, or throws when a provider returned null. */
    @JvmStatic
    fun <T> m(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /** Returns value, or throws when a component method returned null. */
    @JvmStatic
    fun <T> k(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
}
