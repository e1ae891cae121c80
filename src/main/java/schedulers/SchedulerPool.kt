package schedulers

/** The name ListLoadingPresenter gives AppSchedulers (RxJava's io scheduler). */
typealias SchedulerPool = AppSchedulers
