package streamops

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import observable.EventStream

/**
 * The source's events through one operator. Kind 0: each event is mapped to a single (the
 * function's result) and the singles' values follow, one after another.
 */
class FilteredStream(source: ObservableSource<*>, function: (Any?) -> Any?, val kind: Int) :
    EventStream(Observable.wrap(source).concatMapSingle { value ->
        @Suppress("UNCHECKED_CAST")
        function(value) as SingleSource<Any?>
    })
