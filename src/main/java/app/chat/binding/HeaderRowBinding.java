/*
 * Holds a header row layout's title and subtitle TextViews, the inner ConstraintLayout row and a
 * DataHolder for the icon, with a LinearLayout root that getRoot returns.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.state2.DataHolder;

import viewbinding.ViewBinding;

public final class HeaderRowBinding implements ViewBinding {
    public final ConstraintLayout headerRow;
    public final TextView headerTitle;
    public final DataHolder headerIcon;
    public final TextView headerSubtitle;
    public final LinearLayout rootView;

    /**
     * Mind the argument order: the title comes before the row container, and the icon comes before
     * the subtitle.
     */
    public HeaderRowBinding(LinearLayout rootView, TextView headerTitle, ConstraintLayout headerRow, DataHolder headerIcon, TextView headerSubtitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerRow = headerRow;
        this.headerIcon = headerIcon;
        this.headerSubtitle = headerSubtitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
