package app.usecase

import app.saver.UseCaseExecutor
import providers.Provider2
import scheduling.SchedulerProvider

/** Provides a new UseCaseExecutor of [kind] over [dependency] (ServiceFactory kinds 16, 17). */
class UseCaseExecutorFactory(
    private val dependency: Any,
    private val schedulers: SchedulerProvider,
    private val kind: Int,
) : Provider2 {
    override fun get(): Any = UseCaseExecutor(dependency, schedulers, kind)
}
