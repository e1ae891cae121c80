package app.di3

import mimsecurity.MimTrustManager
import notification.NotificationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The first module of allModules: the start-up services the application resolves itself (the chat connection's trust manager, the notification helper its lifecycle observer clears notifications with). */
object ViewUtils {
    val module: Module = module {
        single { MimTrustManager() }
        single { NotificationHelper(androidContext()) }
    }
}
