package emitters

/** RxJava's completable emitter (send to email finishes or fails). */
typealias ResultEmitter = io.reactivex.CompletableEmitter
