package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import observable.EventStream
import search.events.SearchViewQueryTextEvent
import stream.QueryChanges

/**
 * A search view's query changes for a directory list: each debounced query's text goes to
 * [callback] (the screen keeps it) before the list's search sees the event.
 */
class SearchQueryBinder(
    private val changes: ObservableSource<*>,
    private val callback: Consumer<Any?>
) : QueryChanges() {

    override fun debounce(millis: Long): EventStream =
        EventStream(Observable.wrap(changes).debounce(millis, TimeUnit.MILLISECONDS)
            .doOnNext { event -> callback.accept((event as? SearchViewQueryTextEvent)?.queryText ?: event) })
}
