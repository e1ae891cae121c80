/*
 * Hides the presenter view's new-file button while the overview field has focus, and shows it
 * again when focus leaves, but only if the presenter marks the profile as editable.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;

public final class OverviewFocusListener implements View.OnFocusChangeListener {
    public final PatientOverviewFragment fragment;

    public OverviewFocusListener(PatientOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PatientProfilePresenter presenter = fragment.presenter;
        // On a read-only profile, losing focus changes nothing, so this listener never brings the
        // button back there.
        if (hasFocus) {
            ((PatientProfileActivity.PatientProfileView) presenter.view).newFileFab.setVisibility(View.GONE);
        } else if (presenter.editable) {
            ((PatientProfileActivity.PatientProfileView) presenter.view).newFileFab.setVisibility(View.VISIBLE);
        }
    }
}
