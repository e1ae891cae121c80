/*
 * Each onTextChanged call passes the view's current text to the observer, and the before and after
 * callbacks do nothing. Disposing runs onDispose, which detaches this watcher from the view.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Hands each change of a TextView's text to an observer until disposed (RxBinding's text-changes
 * listener, over RxAndroid's MainThreadDisposable).
 */
public final class TextWatcherObserver extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super Object> observer;

    public TextWatcherObserver(TextView view, Observer<? super Object> observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes that arrive after dispose but before the watcher is detached are dropped here,
        // so the observer gets nothing once disposed.
        if (!isDisposed()) {
            observer.onNext(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDispose() {
        view.removeTextChangedListener(this);
    }
}
