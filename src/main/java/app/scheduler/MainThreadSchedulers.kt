package app.scheduler

/** The main-thread scheduler holder under the name the selection presenters use. */
typealias MainThreadSchedulers = Schedulers
