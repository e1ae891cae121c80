/*
 * A RecyclerView whose onTouchEvent returns false without calling the RecyclerView version, so its
 * own touch handling there is skipped and the event is reported as not consumed.
 */
package uk.co.lanridor.screen.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class UntouchableRecyclerView extends RecyclerView {

    /**
     * This two-argument constructor is the one layout inflation calls when the view is declared in
     * XML.
     */
    public UntouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touches are not consumed by the list itself
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
