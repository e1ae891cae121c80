package app.ui.listeners2;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar callback holding the state it is given. The reference never changes afterwards.
 */
public final class DialogHolder extends Snackbar.Callback {
    public final Object state;

    public DialogHolder(Object state) {
        this.state = state;
    }
}
