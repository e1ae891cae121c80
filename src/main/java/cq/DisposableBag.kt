package cq

/**
 * Another name of RxJava 2's CompositeDisposable (cq.a_2).
 */
typealias DisposableBag = a_2
