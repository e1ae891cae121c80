/*
 * ViewPager that returns false from both onTouchEvent and onInterceptTouchEvent. It therefore
 * neither consumes touches nor takes them from its children, and swipe gestures do not move
 * between pages.
 */
package uk.co.lanridor.common.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeDisabledViewPager extends ViewPager {

    public SwipeDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

}
