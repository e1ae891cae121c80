package reactive

/** The work of a completable, told to its emitter (RxJava's CompletableOnSubscribe). */
typealias SubscribeAction = io.reactivex.CompletableOnSubscribe
