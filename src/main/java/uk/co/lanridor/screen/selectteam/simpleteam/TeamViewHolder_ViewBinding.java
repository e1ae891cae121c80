/*
 * Binds and releases the name TextView of a TeamViewHolder: the constructor looks it up by id in
 * the row view and stores the target, and unbind clears both.
 */
package uk.co.lanridor.screen.selectteam.simpleteam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class TeamViewHolder_ViewBinding implements Unbinder {
    public TeamViewHolder target;

    @Override
    public final void unbind() {
        TeamViewHolder teamViewHolder = this.target;
        if (teamViewHolder != null) {
            this.target = null;
            teamViewHolder.nameView = null;
            return;
        }
        // A second unbind finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }

    public TeamViewHolder_ViewBinding(TeamViewHolder teamViewHolder, View view) {
        this.target = teamViewHolder;
        teamViewHolder.nameView = ViewUtils.findRequiredViewAsType(view, R.id.name, "field 'nameView'", TextView.class);
    }
}
