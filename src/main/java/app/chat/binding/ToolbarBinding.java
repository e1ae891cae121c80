/*
 * Wraps a MaterialToolbar that is a layout root. bind checks for the subtitle, title and action
 * views, and bindWithTitleContainer checks for subtitle, title and title container; each throws
 * naming the first id it cannot find. Both store the root in both fields and record which method
 * built it in variant, while getRoot returns toolbar for every variant.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import app.dispatch5.ViewFinder;

import uk.co.lanridor.R;

import viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    /**
     * 0 when built by bind, 1 when built by bindWithTitleContainer.
     */
    public final int variant;
    public final MaterialToolbar toolbar;
    public final MaterialToolbar toolbarView;

    public ToolbarBinding(MaterialToolbar toolbar2, MaterialToolbar toolbarView2, int r3) {
        this.variant = r3;
        this.toolbar = toolbar2;
        this.toolbarView = toolbarView2;
    }

    public static ToolbarBinding bind(View view) {
        View view2;
        // i2 holds the id being checked, so the final throw can name whichever lookup failed.
        int i2 = R.id.custom_toolbar_subtitle;
        TextView toolbarSubtitle = (TextView) ViewFinder.findChildViewById(view, i2);
        if (toolbarSubtitle != null) {
            i2 = R.id.custom_toolbar_title;
            TextView toolbarTitle = (TextView) ViewFinder.findChildViewById(view, i2);
            if (toolbarTitle != null) {
                // The root itself is cast to MaterialToolbar; another root type throws
                // ClassCastException.
                MaterialToolbar toolbarView2 = (MaterialToolbar) view;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.toolbar_action);
                if (textView != null) {
                    // The title, subtitle and action views are only checked, not kept; both
                    // toolbar fields get the root.
                    return new ToolbarBinding(toolbarView2, toolbarView2, 0);
                }
                view2 = view;
                i2 = R.id.toolbar_action;
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i2)));
            }
        }
        view2 = view;
        // Reached when the subtitle or title lookup fails, with i2 still holding that id; e.g.
        // subtitle found but title missing names the title.
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i2)));
    }

    public static ToolbarBinding bindWithTitleContainer(View view) {
        View view2;
        int i2 = R.id.custom_toolbar_subtitle;
        TextView toolbarSubtitle = (TextView) ViewFinder.findChildViewById(view, i2);
        if (toolbarSubtitle != null) {
            i2 = R.id.custom_toolbar_title;
            TextView toolbarTitle = (TextView) ViewFinder.findChildViewById(view, i2);
            if (toolbarTitle != null) {
                i2 = R.id.custom_toolbar_title_container;
                LinearLayout toolbarTitleContainer = (LinearLayout) ViewFinder.findChildViewById(view, i2);
                if (toolbarTitleContainer != null) {
                    // The container is only checked; the binding keeps just the root.
                    return new ToolbarBinding((MaterialToolbar) view, (MaterialToolbar) view, 1);
                }
            }
        }
        view2 = view;
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i2)));
    }

    @Override
    public final View getRoot() {
        // Both cases return toolbar, so variant does not change the root.
        switch (this.variant) {
            case 0:
                return this.toolbar;
            default:
                return this.toolbar;
        }
    }
}
