/*
 * Binds PatientOverviewFragment's three views from the inflated source by id, and nulls them again
 * on unbind.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import uk.co.lanridor.R;

public class PatientOverviewFragment_ViewBinding implements Unbinder {
  public PatientOverviewFragment target;

  public PatientOverviewFragment_ViewBinding(PatientOverviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the overview view is missing or is not an EditText.
    target.overviewEditText = Utils.findRequiredViewAsType(source, R.id.overview, "field 'overviewEditText'", EditText.class);
    target.overviewProgressBar = Utils.findRequiredView(source, R.id.progressBarSmall, "field 'overviewProgressBar'");
    target.rootView = Utils.findRequiredView(source, R.id.content, "field 'rootView'");
  }

  @Override
  public final void unbind() {
    PatientOverviewFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overviewEditText = null;
    target.overviewProgressBar = null;
    target.rootView = null;
  }
}
