package search.events;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import ek.c_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import text.TextWatcherObserver;

/**
 * Emits text changes from a view, and the type chosen at construction fixes its kind. Type 0
 * treats the view as a SearchView and emits SearchViewQueryTextEvent values through
 * SearchViewQueryTextListener. Any other type treats it as a TextView and passes changes through
 * TextWatcherObserver. getInitialValue supplies the current state, and subscribeListener attaches
 * a listener for each observer. A view of the wrong class for its type fails with
 * ClassCastException at either point.
 */
public final class SearchViewQueryTextObservable extends c_2<Object> {
    public final View view;
    public final int type;

    public SearchViewQueryTextObservable(View view, int type) {
        super();
        this.type=type;
        this.view = view;
    }

    @Override public Object getInitialValue() {
        switch (this.type)
        {
            case 0:
                // Type 0 starts from an unsubmitted event built from the current query.
                return new SearchViewQueryTextEvent(
                        ((SearchView) view), ((SearchView)view).getQuery(), false);
            default:
                // Other types start from the raw text, not an event.
                return (((TextView) view).getText());
        }
    }

    @Override
    public void subscribeListener(Observer<? super Object> observer) {

        switch (this.type)
        {
            case 0:
                // Listeners may only be attached on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // The observer gets a no-op disposable before the error, so that onSubscribe
                    // still comes first, and no listener is attached.
                    observer.onSubscribe(Disposables.fromAction(Functions.EMPTY_ACTION));
                    observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                            + Thread.currentThread().getName()));
                } else {
                    SearchViewQueryTextListener listener = new SearchViewQueryTextListener(
                            this, ((SearchView) view), observer);
                    // onSubscribe comes before the listener is attached, so the observer holds its
                    // disposable before any event can arrive. SearchView keeps a single query
                    // listener, so a later subscription replaces this one.
                    observer.onSubscribe(listener);
                    ((SearchView) view).setOnQueryTextListener(listener);
                }
                return;

            default:
                // This branch has no main-thread check, and addTextChangedListener adds to
                // existing watchers rather than replacing them.
                final TextWatcherObserver listener = new TextWatcherObserver((TextView) view, observer);
                observer.onSubscribe(listener);
                ((TextView)view).addTextChangedListener(listener);
        }
    }
}
