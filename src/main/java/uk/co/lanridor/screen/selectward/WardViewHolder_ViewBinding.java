/*
 * Binds a WardViewHolder's label TextView from its row view and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package uk.co.lanridor.screen.selectward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class WardViewHolder_ViewBinding implements Unbinder {
    public WardViewHolder target;

    @Override
    public final void unbind() {
        WardViewHolder wardViewHolder = this.target;
        if (wardViewHolder != null) {
            this.target = null;
            wardViewHolder.label = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public WardViewHolder_ViewBinding(WardViewHolder wardViewHolder, View view) {
        this.target = wardViewHolder;
        // Construction fails if the row layout lacks R.id.label or if that view is not a TextView.
        wardViewHolder.label = ViewUtils.findRequiredViewAsType(view, R.id.label, "field 'label'", TextView.class);
    }
}
