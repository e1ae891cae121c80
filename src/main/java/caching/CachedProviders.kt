package caching

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** Wraps a provider so that it builds its value once (Dagger's DoubleCheck). */
object CachedProviders {
    @JvmStatic
    fun of(provider: jp.b_2): jp.b_2 {
        val source: Provider<Any?> = Provider { provider.get() }
        val cached: Provider<Any?> = DoubleCheck.provider(source)
        return jp.b_2 { cached.get() }
    }
}
