package search.events;

import androidx.appcompat.widget.SearchView;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observer;

public final class SearchViewQueryTextListener extends io.reactivex.observers.a_2 implements SearchView.OnQueryTextListener {
    public final SearchViewQueryTextObservable parent;
    public final SearchView view;
    public final Observer observer;

    public SearchViewQueryTextListener(SearchViewQueryTextObservable parent, SearchView view, Observer observer) {
        super(2);
        this.parent = parent;
        this.view = view;
        this.observer = observer;
    }

    /**
     * This clears whatever query-text listener the view holds, not only this one.
     */
    @Override public final void a() {
        view.setOnQueryTextListener(null);
    }

    @Override public boolean onQueryTextChange(String query) {
        // While the flag in d is set, no event is emitted. Returning false then leaves the
        // SearchView to apply its default handling.
        if (!((AtomicBoolean) this.d).get()) {
            observer.onNext(new SearchViewQueryTextEvent((SearchView) parent.view, query, false));
            return true;
        }
        return false;
    }

    @Override public boolean t() {
        if (!((AtomicBoolean) this.d).get()) {
            // A submit event reads the query from the view itself and marks isSubmitted true.
            observer.onNext(new SearchViewQueryTextEvent((SearchView) parent.view, ((SearchView) parent.view).getQuery(), true));
            return true;
        }
        return false;
    }
}
