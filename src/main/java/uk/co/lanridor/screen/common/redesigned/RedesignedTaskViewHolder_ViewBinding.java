/*
 * Finds the task checkbox and content text by id and stores them in the holder's fields; unbind
 * nulls both. Because unbind clears target, any later call throws IllegalStateException.
 */
package uk.co.lanridor.screen.common.redesigned;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import binding.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class RedesignedTaskViewHolder_ViewBinding implements Unbinder {
    public RedesignedTaskViewHolder target;

    public RedesignedTaskViewHolder_ViewBinding(RedesignedTaskViewHolder target, View source) {
        this.target = target;

        // The checkbox uses the typed lookup; the text view is found and then cast with the same
        // id.
        target.taskCheckbox = (CheckBox) ViewUtils.findRequiredViewAsType(source, R.id.taskCheckbox, "field 'taskCheckbox'", CheckBox.class);
        target.contentTextView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'"), R.id.contentTextView, "field 'contentTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        RedesignedTaskViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.taskCheckbox = null;
            target.contentTextView = null;
        }
    }
}
