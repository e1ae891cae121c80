/*
 * Connects FileViewHolder's four view fields to the views of its inflated layout and later clears
 * them. The constructor stores the target and assigns the icon, description, date and progress bar
 * fields; unbind() nulls the target and those fields, so a second call finds a null target and
 * throws IllegalStateException.
 */
package uk.co.lanridor.screen.common.fileviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class FileViewHolder_ViewBinding implements Unbinder {
    public FileViewHolder target;

    public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
        this.target = target;

        // The icon is found and typed in one call, the two text views use a separate lookup and
        // cast, and the progress bar stays a plain View.
        target.iconView = ViewUtils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.descriptionView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.description, "field 'descriptionView'"), R.id.description, "field 'descriptionView'", TextView.class);
        target.dateView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.date, "field 'dateView'"), R.id.date, "field 'dateView'", TextView.class);
        target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public final void unbind() {
        FileViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check above catches any repeat call.
        this.target = null;

        target.iconView = null;
        target.descriptionView = null;
        target.dateView = null;
        target.progressBar = null;
    }
}
