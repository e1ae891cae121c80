package providers

import dagger.internal.DoubleCheck

/** Dagger's scoping of a provider: memoize hands out one instance, made on the first get(). */
object ProviderUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun memoize(provider: dagger.internal.Provider<*>): Provider2 {
        val instance = DoubleCheck.lazy(provider as dagger.internal.Provider<Any?>)
        return object : Provider2 {
            override fun get(): Any? = instance.get()
        }
    }
}
