/*
 * Routes onSafeClick for the new-file button to PatientProfileView.onNewFileFabClick, passing the
 * clicked View unchanged.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;

import app.provider.SafeClickListener;

public final class NewFileFabClickListener extends SafeClickListener {
    public final PatientProfileActivity.PatientProfileView view;

    public NewFileFabClickListener(PatientProfileActivity.PatientProfileView view) {
        this.view = view;
    }

    @Override
    public final void onSafeClick(View view) {
        // The parameter shadows the field, so this.view is needed to reach the profile view.
        this.view.onNewFileFabClick(view);
    }
}
