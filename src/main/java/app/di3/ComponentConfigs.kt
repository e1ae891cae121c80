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

/** The component's dependency graph: the module it was built over. */
val ModuleComponent.dependency: Any? get() = module

/** The graph's provider slot. */
val com.google.android.gms.internal.measurement.j4_2.d: Any? get() = first

/** The graph's chat identity slot. */
val com.google.android.gms.internal.measurement.j4_2.q: Any? get() = second
