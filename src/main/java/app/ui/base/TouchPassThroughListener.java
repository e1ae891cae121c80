/*
 * Touch listener that never consumes events, so the view's own handling still runs.
 */
package app.ui.base;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPassThroughListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
