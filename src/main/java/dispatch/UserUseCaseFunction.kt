package dispatch

/** Another name of MultiFunction, used where it turns a user use case's error into a result. */
typealias UserUseCaseFunction = MultiFunction
