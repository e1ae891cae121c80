/*
 * Wires the settings view to its layout. The constructor fills the toolbar and fingerprintSwitch
 * fields from the source view and sends the switch's checked changes through
 * BiometricToggleListener to onFingerprintToggle, and unbind undoes each of those steps. The
 * switch view is kept in its own field so unbind can remove the listener after the target has been
 * released.
 */
package uk.co.lanridor.screen.fingerprint;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import pa.b_2;

import uk.co.lanridor.R;

public class BiometricSettingsActivity$BiometricSettingsView_ViewBinding implements Unbinder {
  public BiometricSettingsActivity.BiometricSettingsView target;

  public View fingerprintSwitchView;

  public BiometricSettingsActivity$BiometricSettingsView_ViewBinding(
      BiometricSettingsActivity.BiometricSettingsView target, View source) {
    this.target = target;

    View view;
    target.toolbar = b_2.c(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    view = b_2.b(source, R.id.fingerprintSwitch, "field \'fingerprintSwitch\' and method \'onFingerprintToggle\'");
    target.fingerprintSwitch = b_2.a(view, R.id.fingerprintSwitch, "field \'fingerprintSwitch\'", SwitchCompat.class);
    fingerprintSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new BiometricToggleListener(target));
  }

  @Override
  public final void unbind() {
    BiometricSettingsActivity.BiometricSettingsView target = this.target;
    // Clearing target marks the binding as used, so a second unbind call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fingerprintSwitch = null;

    ((CompoundButton) fingerprintSwitchView).setOnCheckedChangeListener(null);
    fingerprintSwitchView = null;
  }
}
