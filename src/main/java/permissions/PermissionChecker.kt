package permissions

/** Another name of the coroutine dispatchers the view models switch to (dispatchers.DispatcherProvider). */
typealias PermissionChecker = dispatchers.DispatcherProvider
