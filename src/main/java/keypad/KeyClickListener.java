package keypad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import uk.co.lanridor.widget.KeyboardView;

/**
 * ButterKnife's click binding for one KeyboardView key; every key goes to the view's onClicked.
 */
public final class KeyClickListener extends DebouncingOnClickListener {
    public final KeyboardView target;
    public final int key;

    public KeyClickListener(KeyboardView target, int key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void doClick(View view) {
        target.onClicked(view);
    }
}
