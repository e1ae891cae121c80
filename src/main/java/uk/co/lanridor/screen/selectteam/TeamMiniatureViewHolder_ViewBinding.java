/*
 * Fills TeamMiniatureViewHolder's avatarImage and teamName fields from the given row view as
 * ImageView and TextView, and clears them on unbind. The target is dropped first, so a second
 * unbind fails the null check with IllegalStateException.
 */
package uk.co.lanridor.screen.selectteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class TeamMiniatureViewHolder_ViewBinding implements Unbinder {
  public TeamMiniatureViewHolder target;

  public TeamMiniatureViewHolder_ViewBinding(TeamMiniatureViewHolder target, View source) {
    this.target = target;

    target.avatarImage = ViewUtils.findRequiredViewAsType(source, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
    target.teamName = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.teamName, "field 'teamName'"), R.id.teamName, "field 'teamName'", TextView.class);
  }

  @Override
  public final void unbind() {
    TeamMiniatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.teamName = null;
  }
}
