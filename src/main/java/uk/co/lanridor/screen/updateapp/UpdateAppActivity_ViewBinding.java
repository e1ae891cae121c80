/*
 * Attaches a click listener to the update button of UpdateAppActivity and removes it on unbind.
 */
package uk.co.lanridor.screen.updateapp;

import android.view.View;

import butterknife.Unbinder;

import clicks.ButterKnifeClickListener;

import bindings.ViewUtils;

import uk.co.lanridor.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  public UpdateAppActivity target;

  public View updateButtonView;

  public UpdateAppActivity_ViewBinding(UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    view = ViewUtils.findRequiredView(source, R.id.updateButton, "method 'onUpdateButtonClicked'");
    updateButtonView = view;
    // The listener holds target, so the activity stays reachable from the button until unbind
    // clears the listener.
    view.setOnClickListener(new ButterKnifeClickListener(0, target));
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is cleared here first.
    target = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
