/*
 * A keypad view that inflates its button layout and binds click handling with ButterKnife. It
 * forwards each tapped button's tag, parsed as an integer, to the listener given to
 * setKeyboardButtonClickListener.
 */
package uk.co.lanridor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import keypad.KeypadListener;

import uk.co.lanridor.R;

public class KeyboardView extends FrameLayout {

    public KeypadListener listener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_keyboard, this);
        ButterKnife.bind(this, this);
    }

    @OnClick
    public void onClicked(View view) {
        // The tag must be a String holding an integer, or the cast or Integer.valueOf throws. A
        // click before a listener is set throws NullPointerException.
        String buttonTag = (String) view.getTag();
        listener.onKeyPressed(Integer.valueOf(buttonTag));
    }

    public void setKeyboardButtonClickListener(KeypadListener listener) {
        this.listener = listener;
    }
}
