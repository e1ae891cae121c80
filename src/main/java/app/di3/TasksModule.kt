package app.di3

import app.component.AppComponent
import app.dependency.SessionDependency
import app.dispatch9.ResendConfig
import app.network2.ComponentRegistry
import app.provider.ComponentProvider
import app.saver.UseCaseExecutor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The background task executor view models resolve from Koin (DefinitionDispatcher 19's search
 * view model cancels it when cleared), built from the resend configuration as the onboarding
 * view model's executors are (DefinitionDispatcher 27).
 */
val tasksModule: Module = module {
    factory<UseCaseExecutor> {
        val config = ComponentRegistry.component.executorConfig as ResendConfig
        UseCaseExecutor(
            (config.componentProvider as ComponentProvider).get() as AppComponent,
            config.dependency as SessionDependency,
            12
        )
    }
}
