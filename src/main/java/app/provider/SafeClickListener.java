package app.provider;

import android.view.View;

/**
 * A debounced click listener: only clicks that reach onSafeClick are handled, a second click posted
 * before the first is handled is dropped.
 */
public abstract class SafeClickListener extends butterknife.internal.DebouncingOnClickListener {

    public abstract void onSafeClick(View view);

    @Override
    public final void doClick(View view) {
        onSafeClick(view);
    }
}
