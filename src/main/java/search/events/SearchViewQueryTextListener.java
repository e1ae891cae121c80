package search.events;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Bridges SearchView query callbacks to an Rx Observer as SearchViewQueryTextEvent values until
 * disposed. Disposing clears the view's query listener, which stops further callbacks.
 */
public final class SearchViewQueryTextListener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
    public final SearchViewQueryTextObservable parent;
    public final SearchView view;
    public final Observer<? super Object> observer;

    public SearchViewQueryTextListener(SearchViewQueryTextObservable parent, SearchView view, Observer<? super Object> observer) {
        this.parent = parent;
        this.view = view;
        this.observer = observer;
    }

    @Override protected final void onDispose() {
        // MainThreadDisposable runs this on the main thread, where view changes are allowed.
        view.setOnQueryTextListener(null);
    }

    @Override public boolean onQueryTextChange(String query) {
        // Once disposed, no event is emitted. Returning false then leaves the
        // SearchView to apply its default handling.
        if (!isDisposed()) {
            // Uses the parent's view; the observable builds this listener with that same view, so
            // both fields refer to one SearchView.
            observer.onNext(new SearchViewQueryTextEvent((SearchView) parent.view, query, false));
            return true;
        }
        return false;
    }

    @Override public boolean onQueryTextSubmit(String submitted) {
        if (!isDisposed()) {
            // Reads the view's current query rather than the submitted argument and marks the
            // event submitted. Returning true means the SearchView does not run its default submit
            // handling.
            observer.onNext(new SearchViewQueryTextEvent((SearchView) parent.view, ((SearchView) parent.view).getQuery(), true));
            return true;
        }
        return false;
    }
}
