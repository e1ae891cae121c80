package app.checks

/** Dagger's null checks for values taken from components and providers (as dagger.internal.Preconditions words them). */
object Checks {
    @JvmStatic
    fun <T> requireFromComponent(reference: T?): T =
        reference ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

    @JvmStatic
    fun <T> requireFromProvider(reference: T?): T =
        reference ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
