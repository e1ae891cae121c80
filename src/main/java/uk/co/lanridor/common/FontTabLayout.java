/*
 * Tab layout that, after each base b call, sets a chosen typeface on the text views of the
 * affected tab. The typeface defaults to a font resource loaded through FontLoader. When the XML
 * attributes give a font name, it is replaced by that asset font.
 */
package uk.co.lanridor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import font.FontLoader;

import app.inject.TabLayoutStyleable;

import app.tabs.TabItem;

import uk.co.lanridor.R;

public final class FontTabLayout
        extends TabLayout {

    /**
     * Initialised once the super constructor returns and before the rest of the constructor body
     * runs, so it stays the default when attrs is null or names no font.
     */
    public Typeface typeface = FontLoader.load(getContext(), R.font.roboto_medium);

    public FontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext()
                    .getTheme()
                    .obtainStyledAttributes(attrs, TabLayoutStyleable.attributes, 0, 0);
            try {
                // Index 0 is the first attribute in TabLayoutStyleable.attributes, and its string
                // is used as a path in the app's assets.
                String fontName = a.getString(0);
                if (fontName != null) {
                    typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if creating the font from
                // the asset throws.
                a.recycle();
            }
        }
    }

    @Override
    public final void b(TabItem tab, int position, boolean setSelected) {
        super.b(tab, position, setSelected);
        // Child 0 of the layout holds the tab views. This tab's view is found by tab.position, not
        // by the position argument.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(tab.position);
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            // Only direct children are checked, so a TextView nested deeper keeps its own
            // typeface.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

}
