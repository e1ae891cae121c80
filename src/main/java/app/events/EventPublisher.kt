package app.events

import zp.l_2
import io.reactivex.Observer
import uk.co.lanridor.zaldemex.MimChangeEvent

/** The client's change events as the app reads them: every observer subscribes to the shared publisher. */
class EventPublisher(private val publisher: MessageChangePublisher) : l_2<MimChangeEvent>() {
    override fun subscribeActual(observer: Observer<in MimChangeEvent>) {
        publisher.subscribe(observer)
    }
}
