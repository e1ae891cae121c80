package app.core.koinext

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** Renamed names of Koin Android's scope getters: the Context and the Application Koin was started with. */
fun Scope.scopeContext(): Context = androidContext()

fun Scope.scopeApplication(): Application = androidApplication()
