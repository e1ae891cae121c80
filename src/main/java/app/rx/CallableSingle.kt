package app.rx

/** The name MessageSendUseCase gives app.reactive.CallableSingle (a Single over a Callable). */
typealias CallableSingle<T> = app.reactive.CallableSingle<T>
