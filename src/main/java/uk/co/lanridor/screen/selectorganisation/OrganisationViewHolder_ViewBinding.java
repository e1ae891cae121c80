/*
 * Fills the row holder's label field when the binding is created and clears it again on unbind.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class OrganisationViewHolder_ViewBinding implements Unbinder {
  public OrganisationViewHolder target;

  public OrganisationViewHolder_ViewBinding(OrganisationViewHolder target, View source) {
    this.target = target;

    target.label = pa.b_2.c(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public final void unbind() {
    OrganisationViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
