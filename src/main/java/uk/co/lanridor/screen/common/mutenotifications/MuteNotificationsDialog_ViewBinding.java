/*
 * Wires MuteNotificationsDialog's bound fields to views found under the given root and gives each
 * of the five clickable views its own click listener. The constructor records the dialog as
 * target, assigns each field after its view is found and cast, and keeps every clickable view in a
 * field of its own. unbind() undoes this: it nulls the target and the dialog's seven view fields,
 * then detaches and drops the five listeners. A second unbind() finds the target null and throws
 * IllegalStateException.
 */
package uk.co.lanridor.screen.common.mutenotifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import muting.MuteDialogClickListener;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class MuteNotificationsDialog_ViewBinding implements Unbinder {
    public MuteNotificationsDialog target;
    /**
     * The clickable views are kept here so unbind() can still reach them after the dialog's own
     * fields are nulled.
     */
    public View customButtonView;
    public View cancelButtonView;
    public View dateView;
    public View timeView;
    public View saveView;

    public MuteNotificationsDialog_ViewBinding(MuteNotificationsDialog muteNotificationsDialog, View view) {
        this.target = muteNotificationsDialog;
        // The options container gets no click listener, so only the field is set.
        muteNotificationsDialog.optionsContainer = ViewUtils.findRequiredViewAsType(view, R.id.optionsContainer, "field 'optionsContainer'", LinearLayout.class);
        // The description string names both the field and the method this view is paired with.
        View customButton = ViewUtils.findRequiredView(view, R.id.customButton, "field 'customButton' and method 'onCustomButtonClicked'");
        muteNotificationsDialog.customButton = ViewUtils.castView(customButton, R.id.customButton, "field 'customButton'", TextView.class);
        this.customButtonView = customButton;
        // Each listener gets the dialog and a distinct index, 0 to 4 in the order the views are
        // looked up here.
        customButton.setOnClickListener(new MuteDialogClickListener(muteNotificationsDialog, 0));
        View cancelButton = ViewUtils.findRequiredView(view, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClicked'");
        muteNotificationsDialog.cancelButton = ViewUtils.castView(cancelButton, R.id.cancelButton, "field 'cancelButton'", TextView.class);
        this.cancelButtonView = cancelButton;
        cancelButton.setOnClickListener(new MuteDialogClickListener(muteNotificationsDialog, 1));
        View date = ViewUtils.findRequiredView(view, R.id.date, "field 'date' and method 'onDateClicked'");
        muteNotificationsDialog.date = ViewUtils.castView(date, R.id.date, "field 'date'", TextView.class);
        this.dateView = date;
        date.setOnClickListener(new MuteDialogClickListener(muteNotificationsDialog, 2));
        View time = ViewUtils.findRequiredView(view, R.id.time, "field 'time' and method 'onTimeClicked'");
        muteNotificationsDialog.time = ViewUtils.castView(time, R.id.time, "field 'time'", TextView.class);
        this.timeView = time;
        time.setOnClickListener(new MuteDialogClickListener(muteNotificationsDialog, 3));
        View save = ViewUtils.findRequiredView(view, R.id.save, "field 'save' and method 'onSaveClicked'");
        muteNotificationsDialog.save = ViewUtils.castView(save, R.id.save, "field 'save'", MaterialButton.class);
        this.saveView = save;
        save.setOnClickListener(new MuteDialogClickListener(muteNotificationsDialog, 4));
        // Only a field is set here; its visibility is toggled by onCustomButtonClicked.
        muteNotificationsDialog.dateTimeLayout = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.dateTimeLayout, "field 'dateTimeLayout'"), R.id.dateTimeLayout, "field 'dateTimeLayout'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        MuteNotificationsDialog muteNotificationsDialog = this.target;
        if (muteNotificationsDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check above catches any repeat call.
        this.target = null;
        muteNotificationsDialog.optionsContainer = null;
        muteNotificationsDialog.customButton = null;
        muteNotificationsDialog.cancelButton = null;
        muteNotificationsDialog.date = null;
        muteNotificationsDialog.time = null;
        muteNotificationsDialog.save = null;
        muteNotificationsDialog.dateTimeLayout = null;
        // Listeners are removed through the stored views, since the dialog's matching fields were
        // just set to null.
        this.customButtonView.setOnClickListener(null);
        this.customButtonView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
        this.dateView.setOnClickListener(null);
        this.dateView = null;
        this.timeView.setOnClickListener(null);
        this.timeView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
