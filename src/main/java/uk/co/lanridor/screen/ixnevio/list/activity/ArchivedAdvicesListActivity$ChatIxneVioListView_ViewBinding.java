/*
 * Binds the required toolbar view of the archived advices list view object and clears it again on
 * unbind. A missing toolbar makes the lookup fail at bind time, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package uk.co.lanridor.screen.ixnevio.list.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class ArchivedAdvicesListActivity$ChatIxneVioListView_ViewBinding implements Unbinder {
    public ArchivedAdvicesListActivity.ChatIxneVioListView target;

    public ArchivedAdvicesListActivity$ChatIxneVioListView_ViewBinding(ArchivedAdvicesListActivity.ChatIxneVioListView target, View source) {
        this.target = target;

        // Looked up in the source view passed in by ButterKnife.bind.
        target.toolbar = ViewUtils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        ArchivedAdvicesListActivity.ChatIxneVioListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so a repeated call is caught by the check above.
        this.target = null;

        target.toolbar = null;
    }
}
