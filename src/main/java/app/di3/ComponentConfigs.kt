package app.di3

import components.ModuleComponent
import factories.ComponentFactory
import scheduling.SchedulerProvider

// The parts of the start-up components the definitions read under their own names.

/** The user component's configuration: the factory it was built with. */
val ModuleComponent.executorConfig: Any? get() = module

/** The current user's loader the onboarding view model takes. */
fun ModuleComponent.resolveDependency() = loadCurrentUserUseCase()

/** The provider of the component's data source. */
val ComponentFactory.componentProvider: Any get() = provider

/** The schedulers of the component's common module, which its use-case executors run on. */
val ComponentFactory.dependency: Any get() = SchedulerProvider.getInstance()

/**
 * The component's dependency graph, as the Binding definition reads it: of the component's kind, its
 * factory's data source under a rendering adapter, and the schedulers of the factory's common module.
 */
val ModuleComponent.dependency: Any?
    get() = (module as ComponentFactory).let { factory ->
        com.google.android.gms.internal.measurement.j4_2(kind,
            jp.b_2<Any> { app.render.RenderingAdapter(factory.provider.get() as remote.RemoteDataSource) }, zg.ChatIdentity())
    }

/** The graph's provider slot. */
val com.google.android.gms.internal.measurement.j4_2.d: Any? get() = first

/** The graph's chat identity slot. */
val com.google.android.gms.internal.measurement.j4_2.q: Any? get() = second
