package uk.co.lanridor.screen.select;

import android.content.Context;
import android.util.DisplayMetrics;

import d9.n0_2;

public final class SlowSmoothScroller extends n0_2 {
    @Override
    public final float d(DisplayMetrics displayMetrics) {
        // Returns twice the value the base class computes for these display metrics.
        return super.d(displayMetrics) * 2;
    }

    public SlowSmoothScroller(Context context) {
        super(context);
    }
}
