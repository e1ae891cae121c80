/*
 * Connects the views of the PIN confirmation layout to the fields of PinlockView. The constructor
 * looks up each required view by id in the source view and stores it, cast to its declared type,
 * in the target. ButterKnife.bind finds this class from the target class's binary name followed by
 * _ViewBinding. unbind nulls every bound field and can run only once.
 */
package uk.co.lanridor.screen.pinlock.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

public class RedesignedPinlockConfirmActivity$PinlockView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks this binding as already cleared.
     */
    public RedesignedPinlockConfirmActivity.PinlockView target;

    public RedesignedPinlockConfirmActivity$PinlockView_ViewBinding(RedesignedPinlockConfirmActivity.PinlockView target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when the id is missing or the view has a different
        // type, so a layout without one of these ids fails here rather than later.
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboardView'", KeyboardView.class);
        target.firstPinField = Utils.castView(Utils.findRequiredView(source, R.id.firstPinField, "field 'firstPinField'"), R.id.firstPinField, "field 'firstPinField'", TextView.class);
        target.secondPinField = Utils.castView(Utils.findRequiredView(source, R.id.secondPinField, "field 'secondPinField'"), R.id.secondPinField, "field 'secondPinField'", TextView.class);
        target.thirdPinField = Utils.castView(Utils.findRequiredView(source, R.id.thirdPinField, "field 'thirdPinField'"), R.id.thirdPinField, "field 'thirdPinField'", TextView.class);
        target.fourthPinField = Utils.castView(Utils.findRequiredView(source, R.id.fourthPinField, "field 'fourthPinField'"), R.id.fourthPinField, "field 'fourthPinField'", TextView.class);
        target.fieldsContainer = Utils.castView(Utils.findRequiredView(source, R.id.fieldsContainer, "field 'fieldsContainer'"), R.id.fieldsContainer, "field 'fieldsContainer'", LinearLayout.class);
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView.class);
        target.infoText = Utils.castView(Utils.findRequiredView(source, R.id.infoText, "field 'infoText'"), R.id.infoText, "field 'infoText'", TextView.class);
        target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.appBar, "field 'appBar'"), R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        RedesignedPinlockConfirmActivity.PinlockView target = this.target;
        if (target == null) {
            // A second unbind fails here because the target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so a repeated call always reaches the check
        // above.
        this.target = null;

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
