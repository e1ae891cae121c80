package providers

import dagger.internal.DoubleCheck

/** Dagger's scoping of a provider: memoize hands out one instance, made on the first get(). */
object ProviderUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun memoize(provider: javax.inject.Provider<*>): Provider2 {
        val instance = DoubleCheck.lazy(provider as javax.inject.Provider<Any?>)
        return Provider2 { instance.get() }
    }
}
