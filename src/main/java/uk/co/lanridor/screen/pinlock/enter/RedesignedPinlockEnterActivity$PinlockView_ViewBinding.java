/*
 * Connects the layout's views to PinlockView's fields and disconnects them again. The constructor
 * looks up each view by its id in source and stores it, cast to the field's type, in the matching
 * field of target. The description string passed with each lookup names the field being filled.
 * unbind clears every one of those fields and can run only once.
 */
package uk.co.lanridor.screen.pinlock.enter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import binding.ViewUtils;

import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

public class RedesignedPinlockEnterActivity$PinlockView_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    public RedesignedPinlockEnterActivity.PinlockView target;

    public RedesignedPinlockEnterActivity$PinlockView_ViewBinding(RedesignedPinlockEnterActivity.PinlockView target, View source) {
        this.target = target;

        target.rootView = ViewUtils.findRequiredViewAsType(source, R.id.rootView, "field \'rootView\'", ViewGroup.class);
        target.keyboardView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.keyboard, "field \'keyboardView\'"), R.id.keyboard, "field \'keyboardView\'", KeyboardView.class);
        target.firstPinField = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.firstPinField, "field \'firstPinField\'"), R.id.firstPinField, "field \'firstPinField\'", TextView.class);
        target.secondPinField = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.secondPinField, "field \'secondPinField\'"), R.id.secondPinField, "field \'secondPinField\'", TextView.class);
        target.thirdPinField = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.thirdPinField, "field \'thirdPinField\'"), R.id.thirdPinField, "field \'thirdPinField\'", TextView.class);
        target.fourthPinField = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.fourthPinField, "field \'fourthPinField\'"), R.id.fourthPinField, "field \'fourthPinField\'", TextView.class);
        target.fieldsContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.fieldsContainer, "field \'fieldsContainer\'"), R.id.fieldsContainer, "field \'fieldsContainer\'", LinearLayout.class);
        target.header = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.header, "field \'header\'"), R.id.header, "field \'header\'", TextView.class);
        target.infoText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.infoText, "field \'infoText\'"), R.id.infoText, "field \'infoText\'", TextView.class);
        target.appBar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.appBar, "field \'appBar\'"), R.id.appBar, "field \'appBar\'", AppBarLayout.class);
        target.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        RedesignedPinlockEnterActivity.PinlockView target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding stops pointing at the view as soon as unbind
        // starts.
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added there must also be
        // cleared here.
        target.rootView = null;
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
