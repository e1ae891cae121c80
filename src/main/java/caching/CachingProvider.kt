package caching

import dagger.internal.DoubleCheck
import inject.ValueProvider

/** Wraps a provider so that it builds its value once (Dagger's DoubleCheck). */
object CachingProvider {
    @JvmStatic
    fun wrap(provider: ValueProvider): ValueProvider {
        val cached = DoubleCheck.provider(provider)
        return object : ValueProvider {
            override fun get(): Any? = cached.get()
        }
    }
}
