package app.di3

import mimsecurity.MimTrustManager
import org.koin.core.module.Module
import org.koin.dsl.module

/** The first module of allModules: the start-up services the application resolves itself (the chat connection's trust manager). */
object ViewUtils {
    val module: Module = module {
        single { MimTrustManager() }
    }
}
