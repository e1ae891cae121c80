/*
 * Finds views by id in a source view and stores them in an ErrorHelper's fields, then sets click
 * listeners on the details and action buttons. Each listener is a ClickListener holding the
 * target, with index 0 for the details button and 1 for the action button. unbind reverses all of
 * this and may run only once.
 */
package uk.co.lanridor.common.error;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bind.ViewUtils;

import butterknife.Unbinder;

import clicks.ClickListener;

import uk.co.lanridor.R;

public class ErrorHelper_ViewBinding implements Unbinder {
    public ErrorHelper target;

    public View viewDetailsButton;

    public View viewActionButton;

    public ErrorHelper_ViewBinding(final ErrorHelper target, View source) {
        this.target = target;

        // requireView and castView are given a description of the field, and of the method where
        // one is bound, for their error messages. castView also receives the class the field
        // expects.
        target.container = ViewUtils.requireView(source, R.id.errorContainer, "field 'container'");
        target.text = ViewUtils.castView(ViewUtils.requireView(source, R.id.errorText, "field 'text'"), R.id.errorText, "field 'text'", TextView.class);
        View errorStatus;
        errorStatus = ViewUtils.requireView(source, R.id.detailsButton, "field 'detailsButton' and method 'detailsButton'");
        target.detailsButton = errorStatus;
        // Kept on the binding as well as on the target so that unbind can still reach the view
        // after target.detailsButton is nulled.
        viewDetailsButton = errorStatus;
        errorStatus.setOnClickListener(new ClickListener(target, 0));
        target.supportCentreText = ViewUtils.castView(ViewUtils.requireView(source, R.id.supportCentreText, "field 'supportCentreText'"), R.id.supportCentreText, "field 'supportCentreText'", TextView.class);
        View actionButtonView = ViewUtils.requireView(source, R.id.actionButton, "field 'actionButton' and method 'retryButton'");
        target.actionButton = ViewUtils.castView(actionButtonView, R.id.actionButton, "field 'actionButton'", Button.class);
        viewActionButton = actionButtonView;
        actionButtonView.setOnClickListener(new ClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ErrorHelper target = this.target;
        if (target == null) {
            // The target field doubles as the bound flag, so a second unbind throws instead of
            // clearing things twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.text = null;
        target.detailsButton = null;
        target.supportCentreText = null;
        target.actionButton = null;

        // Clearing the listeners removes the views' references to the ClickListeners, and through
        // them to the target.
        viewDetailsButton.setOnClickListener(null);
        viewDetailsButton = null;
        viewActionButton.setOnClickListener(null);
        viewActionButton = null;
    }
}
