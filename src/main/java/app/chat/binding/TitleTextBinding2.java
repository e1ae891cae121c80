/*
 * Data binding for a layout whose single TextView shows a String variable. onVariableSet stores
 * the text, sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * takes a snapshot of the flags and clears them under the lock, then writes the text through
 * SnackbarUtils.setText when either bit is set.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import app.di4.SnackbarUtils;

import databinding.ViewDataBinding;

public final class TitleTextBinding2 extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public String textValue;

    public TitleTextBinding2(View view) {
        // The private constructor reads slot 0 of the mapped array as the title TextView.
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    // Receives the views mapped from the layout before the base constructor runs
    private TitleTextBinding2(View view, Object[] bindings) {
        super(0, view, null);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l2;
        synchronized(this) {
            l2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.textValue;
        // Mask 3 covers both bits, so a variable change (1) and a full invalidate (2) each cause
        // the text to be written.
        if ((l2 & 3L) != 0L) {
            SnackbarUtils.setText(this.titleText, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onVariableSet(Object object) {
        // A non-String argument fails the cast with ClassCastException; null passes the cast, is
        // stored and is later given to setText.
        this.textValue = ((String)object);
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged();
        super.requestRebind();
        return true;
    }
}
