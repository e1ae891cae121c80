/*
 * Fills the task row holder's four view fields by looking each up by id in source and casting it
 * to the field's type; unbind sets them back to null.
 */
package uk.co.lanridor.screen.carddetails.recyclerview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import pa.b_2;

import uk.co.lanridor.R;
import uk.co.lanridor.widget.DebouncingCheckBox;

public class CardDetailsTaskViewHolder_ViewBinding implements Unbinder {
    public CardDetailsTaskViewHolder target;

    public CardDetailsTaskViewHolder_ViewBinding(CardDetailsTaskViewHolder target, View source) {
        this.target = target;

        target.taskCheckbox = b_2.c(source, R.id.taskCheckbox, "field 'taskCheckbox'", DebouncingCheckBox.class);
        target.contentEditText = b_2.a(b_2.b(source, R.id.contentField, "field 'contentEditText'"), R.id.contentField, "field 'contentEditText'", EditText.class);
        target.completionDataTextView = b_2.a(b_2.b(source, R.id.completionDataTextView, "field 'completionDataTextView'"), R.id.completionDataTextView, "field 'completionDataTextView'", TextView.class);
        target.dragButton = b_2.a(b_2.b(source, R.id.dragButton, "field 'dragButton'"), R.id.dragButton, "field 'dragButton'", ImageView.class);
    }

    @Override
    public final void unbind() {
        CardDetailsTaskViewHolder target = this.target;
        // target is nulled just below, so a second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskCheckbox = null;
        target.contentEditText = null;
        target.completionDataTextView = null;
        target.dragButton = null;
    }
}
