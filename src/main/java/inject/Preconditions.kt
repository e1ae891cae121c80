package inject

/** Dagger's null checks (dagger.internal.Preconditions). */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = dagger.internal.Preconditions.checkNotNull(reference)

    @JvmStatic
    fun <T> checkNotNullProvided(reference: T?): T = dagger.internal.Preconditions.checkNotNullFromProvides(reference)
}
