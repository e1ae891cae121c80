/*
 * Connects the PinlockView fields annotated with @BindView to views found under a source view, and
 * clears them again. ButterKnife.bind locates this class from the target's binary name plus
 * "_ViewBinding" and runs the constructor. Unbind drops the target and nulls each field, and it
 * can succeed only once.
 */
package uk.co.lanridor.screen.pinlock.newpin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import binding.ViewUtils;

import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

public class RedesignedPinlockNewActivity$PinlockView_ViewBinding implements Unbinder {
  public RedesignedPinlockNewActivity.PinlockView target;

  public RedesignedPinlockNewActivity$PinlockView_ViewBinding(RedesignedPinlockNewActivity.PinlockView target, View source) {
    this.target = target;

    // The keyboard uses a combined find-and-cast helper while the other fields find the view and
    // cast it in two calls; both assign a typed view.
    target.keyboardView = (KeyboardView) ViewUtils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboardView'", KeyboardView.class);
    target.firstPinField = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.firstPinField, "field 'firstPinField'"), R.id.firstPinField, "field 'firstPinField'", TextView.class);
    target.secondPinField = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.secondPinField, "field 'secondPinField'"), R.id.secondPinField, "field 'secondPinField'", TextView.class);
    target.thirdPinField = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.thirdPinField, "field 'thirdPinField'"), R.id.thirdPinField, "field 'thirdPinField'", TextView.class);
    target.fourthPinField = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.fourthPinField, "field 'fourthPinField'"), R.id.fourthPinField, "field 'fourthPinField'", TextView.class);
    target.fieldsContainer = (LinearLayout) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.fieldsContainer, "field 'fieldsContainer'"), R.id.fieldsContainer, "field 'fieldsContainer'", LinearLayout.class);
    target.header = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView.class);
    target.infoText = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.infoText, "field 'infoText'"), R.id.infoText, "field 'infoText'", TextView.class);
    target.appBar = (AppBarLayout) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.appBar, "field 'appBar'"), R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = (Toolbar) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled; a second
    // unbind sees null and throws.
    RedesignedPinlockNewActivity.PinlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the PinlockView no longer holds any bound view, so code touching these fields
    // afterwards sees null.
    target.keyboardView = null;
    target.firstPinField = null;
    target.secondPinField = null;
    target.thirdPinField = null;
    target.fourthPinField = null;
    target.fieldsContainer = null;
    target.header = null;
    target.infoText = null;
    target.appBar = null;
    target.toolbar = null;
  }
}
