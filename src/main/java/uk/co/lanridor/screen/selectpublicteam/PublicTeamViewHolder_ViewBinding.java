/*
 * Wires PublicTeamViewHolder's three view fields to the views with ids container, name and
 * organisation under the given root, casting the two text fields to TextView. unbind nulls those
 * fields and detaches the target, so only the first unbind call succeeds.
 */
package uk.co.lanridor.screen.selectpublicteam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class PublicTeamViewHolder_ViewBinding implements Unbinder {
  public PublicTeamViewHolder target;

  public PublicTeamViewHolder_ViewBinding(PublicTeamViewHolder target, View source) {
    this.target = target;

    target.container = ViewUtils.findRequiredView(source, R.id.container, "field 'container'");
    target.nameView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.name, "field 'nameView'"), R.id.name, "field 'nameView'", TextView.class);
    target.organisationView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.organisation, "field 'organisationView'"), R.id.organisation, "field 'organisationView'", TextView.class);
  }

  @Override
  public final void unbind() {
    PublicTeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind call fail the null
    // check above with IllegalStateException.
    this.target = null;

    target.container = null;
    target.nameView = null;
    target.organisationView = null;
  }
}
