// Stand-in for the Branch SDK's validator dialog row, which the served Branch 5.2.0 lacks.
package io.branch.referral.validators;

import android.content.Context;
import android.widget.LinearLayout;

/** One row of the integration validator dialog; the app only casts to it and reads {@link #c}. */
public class IntegrationValidatorDialogRowItem extends LinearLayout {

    /** Whether a row's details dialog is showing (left open by its OK button). */
    public static boolean c;

    public IntegrationValidatorDialogRowItem(Context context) {
        super(context);
    }
}
