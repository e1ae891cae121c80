package emitters

/** Emits the analytics events names to a flowable (RxJava 2's FlowableEmitter). */
typealias Emitter = io.reactivex.FlowableEmitter<String>
