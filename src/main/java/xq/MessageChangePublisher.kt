package xq

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The send-message input's text as it changes: publish hands each new text on; observeDraftUpdate
 * gives the texts debounced (only a text left unchanged for the given time comes through).
 */
class MessageChangePublisher {

    private val changes: PublishSubject<String> = PublishSubject.create()

    fun publish(text: String) {
        changes.onNext(text)
    }

    fun observeDraftUpdate(debounceMillis: Long): Observable<String> =
        changes.debounce(debounceMillis, TimeUnit.MILLISECONDS)
}
