/*
 * Binds the two text views of a SettingsChooseEntryView from its inflated layout and clears those
 * fields again on unbind.
 */
package uk.co.lanridor.screen.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import bindings.ViewUtils;

import uk.co.lanridor.R;

public class SettingsChooseEntryView_ViewBinding implements Unbinder {
  public SettingsChooseEntryView target;

  public SettingsChooseEntryView_ViewBinding(SettingsChooseEntryView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, naming the field in the message.
    target.assignToText = ViewUtils.findRequiredViewAsType(source, R.id.assignToText, "field 'assignToText'", TextView.class);
    target.assignToButton = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.assignToButton, "field 'assignToButton'"), R.id.assignToButton, "field 'assignToButton'", TextView.class);
  }

  @Override
  public final void unbind() {
    SettingsChooseEntryView target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assignToText = null;
    target.assignToButton = null;
  }
}
