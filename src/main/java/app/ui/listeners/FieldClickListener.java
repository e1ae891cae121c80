/*
 * Sends a debounced click from the patient info tab to one of three PatientInfoFragment handlers,
 * picked by the index fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import uk.co.lanridor.screen.patientprofile.PatientInfoFragment;

/**
 * The patient info tab's bound clicks: index 0 the assignment chooser, 1 the archive button,
 * 2 the ward field.
 */
public final class FieldClickListener extends DebouncingOnClickListener {
    public final PatientInfoFragment target;
    public final int index;

    public FieldClickListener(PatientInfoFragment target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        // Only 0 and 1 have their own cases, so any other index, such as 2 or 7, opens the ward
        // editor.
        switch (index) {
            case 0:
                target.onChooseAssignmentClick();
                break;
            case 1:
                target.onDeleteCardClicked();
                break;
            default:
                target.onEditWardClicked();
                break;
        }
    }
}
