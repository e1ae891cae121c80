package app.scheduler

/** Another name of the io schedulers holder, app.schedulers.IoSchedulers. */
typealias IoSchedulers = app.schedulers.IoSchedulers
