package app.ui.listeners;

import android.widget.CompoundButton;

import uk.co.lanridor.screen.patientprofile.PatientInfoFragment;

/** The patient info tab's gender switch: each change goes to onGenderSwitched. */
public final class GenderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PatientInfoFragment target;

    public GenderSwitchListener(PatientInfoFragment target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onGenderSwitched();
    }
}
