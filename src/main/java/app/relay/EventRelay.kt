package app.relay

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/** A hot stream that values are pushed into with accept(); it never completes or fails. */
class EventRelay<T : Any> : Observable<T>() {
    private val subject = PublishSubject.create<T>().toSerialized()

    fun accept(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
