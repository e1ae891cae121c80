package sources

import app.cache.CompositeHolder
import io.reactivex.Single
import io.reactivex.SingleObserver

/** A Single of the given kind over its source; kind 5 emits once the CompositeHolder signals. */
class CallableSingle(val kind: Int, val source: Any) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        when (kind) {
            5 -> (source as CompositeHolder).subject.subscribe(observer)
        }
    }
}
