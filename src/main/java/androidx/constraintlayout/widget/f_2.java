package androidx.constraintlayout.widget;

import android.view.ViewGroup;

/**
 * Renamed name of the constraint layout library's ConstraintLayout.LayoutParams, built with its
 * width; the height wraps the content.
 */
public class f_2 extends ConstraintLayout.LayoutParams {

    public f_2(int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
