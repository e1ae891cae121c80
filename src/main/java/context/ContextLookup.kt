package context

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** Renamed name of Koin Android's scope getter: the Context Koin was started with. */
object ContextLookup {
    @JvmStatic
    fun androidContext(scope: Scope): Context = scope.androidContext()
}
