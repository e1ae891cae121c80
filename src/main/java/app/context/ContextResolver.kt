package app.context

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** The Android context Koin was started with, as the definitions read it. */
object ContextResolver {
    fun androidContext(scope: Scope): Context = scope.androidContext()
}
