package pagersfeature

import providers.Provider2
import scheduling.SchedulerProvider

/** What the pagers feature is built from: the pagers data component's repository, schedulers and navigator. */
class PagersDependencies(
    val pagersRepository: Provider2,
    val schedulerProvider: SchedulerProvider,
    val navigator: Provider2,
    val kind: Int,
)
