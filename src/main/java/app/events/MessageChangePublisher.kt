package app.events

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import uk.co.lanridor.zaldemex.MimChangeEvent

/**
 * Hands the chat changes (new and updated messages, conversations, markers) the SDK publishes to
 * everyone subscribed at that moment.
 */
class MessageChangePublisher : Observable<MimChangeEvent>() {

    private val subject = PublishSubject.create<MimChangeEvent>().toSerialized()

    fun onNext(event: MimChangeEvent) {
        subject.onNext(event)
    }

    override fun subscribeActual(observer: Observer<in MimChangeEvent>) {
        subject.subscribe(observer)
    }
}
