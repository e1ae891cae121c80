package caching

import dagger.internal.DoubleCheck

/** Wraps a provider so that it builds its value once (Dagger's DoubleCheck). */
object CachedProviders {
    @JvmStatic
    fun <T> of(provider: jp.b_2<T>): jp.b_2<T> {
        val cached = DoubleCheck.provider(provider)
        return jp.b_2 { cached.get() }
    }
}
