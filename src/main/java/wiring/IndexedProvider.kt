package wiring

import app.pagers.viewmodel.CreatePagerViewModel
import app.pagers.viewmodel.UnassignPagerViewModel
import app.saver.UseCaseExecutor
import scheduling.SchedulerProvider

/**
 * A provider of the given kind over its dependency: 4 the schedulers of a TokenModule, 16 the
 * CreatePagerViewModel, 17 the UnassignPagerViewModel.
 */
class IndexedProvider(val kind: Int, val dependency: Any?) : providers.Provider2 {
    override fun get(): Any = when (kind) {
        4 -> SchedulerProvider.getInstance()
        // The pager screens' view models over their pagers use case's executor (as ServiceFactory's kinds 16 and 17).
        16 -> CreatePagerViewModel((dependency as jp.b_2<*>).get() as UseCaseExecutor)
        17 -> UnassignPagerViewModel((dependency as jp.b_2<*>).get() as UseCaseExecutor)
        else -> throw IllegalStateException("IndexedProvider kind $kind provides nothing")
    }
}
