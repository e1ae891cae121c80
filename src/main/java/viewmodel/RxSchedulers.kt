package viewmodel

/** The name ListLoadingPresenter gives ixnevio.SchedulerExtensions (results on the main thread). */
typealias RxSchedulers = ixnevio.SchedulerExtensions
