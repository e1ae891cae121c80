/*
 * Search view whose three constructors each set the left margin of the search edit frame to 0 once
 * the base view has been built.
 */
package uk.co.lanridor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import uk.co.lanridor.R;

public class ForwardSearchView extends SearchView {

    public ForwardSearchView(Context context) {
        super(context, null);
        init();
    }

    public ForwardSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForwardSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The lookup works because the base constructor has already built the child views. The
        // edit frame's layout params must be LinearLayout params for the cast to succeed.
        LinearLayout editFrame = (LinearLayout) findViewById(R.id.search_edit_frame);
        ((LinearLayout.LayoutParams) editFrame.getLayoutParams()).leftMargin = 0;
    }
}
