package app.checks

import dagger.internal.Preconditions

/** Dagger's null checks for values taken from components and providers (dagger.internal.Preconditions). */
object Checks {
    @JvmStatic
    fun <T> requireFromComponent(reference: T?): T = Preconditions.checkNotNullFromComponent(reference)

    @JvmStatic
    fun <T> requireFromProvider(reference: T?): T = Preconditions.checkNotNullFromProvides(reference)
}
