/*
 * Fills the checkbox and text fields of a TaskViewHolder by id from its row view and sets them
 * back to null on unbind, which succeeds only once.
 */
package uk.co.lanridor.screen.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class TaskViewHolder_ViewBinding implements Unbinder {

    public TaskViewHolder target;

    public TaskViewHolder_ViewBinding(TaskViewHolder source, View sourceView) {

        target = source;

        // Both ids must be present in the row view; the checkbox is typed in one call, while the
        // text view is found first and then cast.
        target.taskCheckbox = (CheckBox) ViewUtils.findRequiredViewAsType(sourceView, R.id.taskCheckbox, "field 'taskCheckbox'", CheckBox.class);
        target.contentTextView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(sourceView, R.id.contentTextView, "field 'contentTextView'"), R.id.contentTextView, "field 'contentTextView'", TextView.class);

    }

    @Override
    public final void unbind()
    {
        TaskViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first means a repeated unbind fails at the check above rather
        // than running twice.
        this.target = null;

        target.taskCheckbox = null;
        target.contentTextView = null;

    }

}
