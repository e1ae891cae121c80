package or

/** The result callback handed to UseCaseExecutor.execute: any one-argument function. */
typealias UseCaseCallback = (Nothing) -> Any?
