/*
 * Null checks that return the value unchanged or throw NullPointerException; the provided variant
 * adds Dagger's message for a null @Provides result.
 */
package inject

/** Dagger's null checks (as dagger.internal.Preconditions words them). */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()

    @JvmStatic
    fun <T> checkNotNullProvided(reference: T?): T =
        reference ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
