package rx

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable

object SearchViewObservables {

    /**
     * The search view's query text: the current text at once, then each change as it is typed.
     * Disposing removes the listener.
     */
    @JvmStatic
    fun queryTextChanges(view: SearchView): Observable<CharSequence> = Observable.create { emitter ->
        emitter.onNext(view.query)
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                if (!emitter.isDisposed) emitter.onNext(newText)
                return true
            }
        })
        emitter.setCancellable { view.setOnQueryTextListener(null) }
    }
}
