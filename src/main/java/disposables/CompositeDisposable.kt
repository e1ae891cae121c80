package disposables

/**
 * RxJava 2's CompositeDisposable under the name the app holds it by: the same class as its renamed
 * name cq.a_2 (add/a, clear/d, dispose, isDisposed), so either name holds it.
 */
class CompositeDisposable : cq.a_2()
