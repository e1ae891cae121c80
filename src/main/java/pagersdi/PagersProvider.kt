package pagersdi

import app.pagers.usecase.PagerUseCase
import app.saver.UseCaseExecutor
import components.ModuleComponent
import pagers.PagerApi
import pagersfeature.PagersDependencies

/**
 * One pagers use case of the given kind, taken from the pagers data component (a ModuleComponent
 * over PagersDependencies): 0 create a pager, 1 the archived conversations, 2 the MiM unread
 * counts, 3 the on-call pagers, 4 the navigator, 5 send a pager conversation, 6 its first message
 * to MiM, 7 unassign a pager. The executors and use cases are new on each get.
 */
class PagersProvider(val component: Any?, val kind: Int) : providers.Provider2 {

    override fun get(): Any {
        val dependencies = (component as ModuleComponent).module as PagersDependencies
        if (kind == 4) {
            return dependencies.navigator.get()
        }
        val repository = dependencies.pagersRepository.get() as PagerApi
        val schedulers = dependencies.schedulerProvider
        return when (kind) {
            0 -> UseCaseExecutor(repository, schedulers, 8)
            1 -> PagerUseCase(2, repository, schedulers)
            2 -> PagerUseCase(1, repository, schedulers)
            3 -> PagerUseCase(0, repository, schedulers)
            5 -> UseCaseExecutor(repository, schedulers, 9)
            6 -> PagerUseCase(3, repository, schedulers)
            else -> UseCaseExecutor(repository, schedulers, 10)
        }
    }
}
