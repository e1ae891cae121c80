package context

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** Renamed name of Koin Android's scope getters: the Application and the Context Koin was started with. */
object CursorUtil {
    @JvmStatic
    fun application(scope: Scope): Application = scope.androidApplication()

    @JvmStatic
    fun context(scope: Scope): Context = scope.androidContext()
}
