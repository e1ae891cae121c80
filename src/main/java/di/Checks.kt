package di

import dagger.internal.Preconditions

/** Dagger's null checks for values taken from components and providers (dagger.internal.Preconditions). */
object Checks {
    @JvmStatic
    fun <T> checkFromComponent(reference: T?): T = Preconditions.checkNotNullFromComponent(reference)

    @JvmStatic
    fun <T> checkFromProvides(reference: T?): T = Preconditions.checkNotNullFromProvides(reference)
}
