/*
 * Text view with only the attribute-set constructor, which installs a LongTouchListener on itself;
 * any later setOnTouchListener call would replace it.
 */
package uk.co.lanridor.screen.chat.common.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import touch.LongTouchListener;

public class LongTouchInterceptingTextView extends AppCompatTextView {

    public static final int DEFAULT_FLAG = 0;

    public LongTouchInterceptingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new LongTouchListener(2, this));
    }
}
