package schedulers

/** Rx's IO scheduler under the name PostponedMimDisconnectService uses (app.schedulers.IoSchedulers). */
typealias IoSchedulers = app.schedulers.IoSchedulers
