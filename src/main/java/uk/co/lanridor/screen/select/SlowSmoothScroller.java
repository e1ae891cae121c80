/*
 * Smooth scroller that doubles the time per pixel, so a scroll to the same target takes twice as
 * long as the default linear scroll.
 */
package uk.co.lanridor.screen.select;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * 2;
    }

    public SlowSmoothScroller(Context context) {
        super(context);
    }
}
