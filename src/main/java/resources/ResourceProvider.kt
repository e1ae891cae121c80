package resources

/** Another name of the coroutine dispatchers the view models switch to (dispatchers.DispatcherProvider). */
typealias ResourceProvider = dispatchers.DispatcherProvider
