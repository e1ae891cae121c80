package app.coroutines

/** The image viewer's coroutine dispatchers (schedulers.io): the app's DispatcherProvider. */
typealias Schedulers = dispatchers.DispatcherProvider
