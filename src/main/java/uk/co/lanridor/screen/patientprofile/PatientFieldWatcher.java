/*
 * Turns each text change in one of the patient form's fields into an update of the shared
 * presenter state. One watcher type serves four fields, chosen by the index given at construction.
 * Each branch compares the new text with the patient's current value. On a real change it marks a
 * save as pending, writes the value into both the patient and the edited-patient copy, and
 * refreshes the matching header text on the presenter's view. If the text is unchanged or no
 * patient is loaded, the branch only logs that saving was ignored.
 */
package uk.co.lanridor.screen.patientprofile;

import android.text.TextUtils;
import app.log.LogHelper;

import app.chat.ui.EmptyTextWatcher;

import uk.co.lanridor.R;

public final class PatientFieldWatcher extends EmptyTextWatcher {
    // 0: first name, 1: last name, 2: patient identificator, otherwise bed.
    public final int fieldIndex;
    public final PatientInfoFragment fragment;

    public PatientFieldWatcher(PatientInfoFragment fragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.fragment = fragment;
    }

    /**
     * Runs after every change to the field's text. Because the value is compared before it is
     * written, a setText call that restores the patient's current value leaves savePending
     * untouched.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (fieldIndex) {
            case 0:
                PatientProfilePresenter presenter = fragment.presenter;
                String newValue = s.toString();
                LogHelper.log("PatientProfilePresenter", "firstNameTextChanged: " + newValue);
                // presenter.patient must be non-null, so edits made before a patient is loaded are
                // only logged. Writing to both patient and editedPatient keeps the header, which
                // is built from patient, in step with the value held for saving.
                if (presenter.patient != null && !newValue.equals(presenter.patient.getFirstName())) {
                    presenter.savePending = true;
                    presenter.patient.setFirstName(newValue);
                    presenter.editedPatient.setFirstName(newValue);
                    ((PatientProfileActivity.PatientProfileView) presenter.view).titleView.setText(presenter.patient.getDisplayName());
                } else {
                    LogHelper.log("PatientProfilePresenter", "firstNameTextChanged: saving ignored");
                }
                    break;
            case 1:
                PatientProfilePresenter presenter2 = fragment.presenter;
                String name = s.toString();
                LogHelper.log("PatientProfilePresenter", "lastNameTextChanged: " + name);
                if (presenter2.patient != null && !name.equals(presenter2.patient.getLastName())) {
                    presenter2.savePending = true;
                    presenter2.patient.setLastName(name);
                    presenter2.editedPatient.setLastName(name);
                    ((PatientProfileActivity.PatientProfileView) presenter2.view).titleView.setText(presenter2.patient.getDisplayName());
                } else {
                    LogHelper.log("PatientProfilePresenter", "lastNameTextChanged: saving ignored");
                }
                break;
            case 2:
                PatientProfilePresenter presenter3 = fragment.presenter;
                String organization = s.toString();
                LogHelper.log("PatientProfilePresenter", "patientIdentificatorTextChanged: " + organization);
                if (presenter3.patient != null && !organization.equals(presenter3.patient.getPatientIdentificator())) {
                    presenter3.savePending = true;
                    presenter3.patient.setPatientIdentificator(organization);
                    presenter3.editedPatient.setPatientIdentificator(organization);
                    PatientProfileActivity.PatientProfileView patientProfileView = (PatientProfileActivity.PatientProfileView) presenter3.view;
                    // An empty identificator sets the view's text to null, which clears it instead
                    // of formatting an empty value. A non-empty one, such as "123", is passed as
                    // the format argument of R.string.id.
                    String id = TextUtils.isEmpty(organization) ? null : patientProfileView.patientOrganisationIdView.getContext().getString(R.string.id, organization);
                    patientProfileView.patientOrganisationIdView.setText(id);
                } else {
                    LogHelper.log("PatientProfilePresenter", "patientIdentificatorTextChanged: saving ignored");
                }
                break;
            // Any index other than 0, 1 or 2, including a negative one, is handled as the bed
            // field.
            default:
                PatientProfilePresenter presenter4 = fragment.presenter;
                String subtitle = s.toString();
                LogHelper.log("PatientProfilePresenter", "bedTextChanged: " + subtitle);
                if (presenter4.patient != null && !subtitle.equals(presenter4.patient.getBed())) {
                    presenter4.savePending = true;
                    presenter4.patient.setBed(subtitle);
                    presenter4.editedPatient.setBed(subtitle);
                    // The ward may be null, in which case its name falls back to null; the
                    // subtitle is then rebuilt from the ward name and the new bed together.
                    String wardName = presenter4.patient.getWard() != null ? presenter4.patient.getWard().getName() : null;
                    ((PatientProfileActivity.PatientProfileView) presenter4.view).setSubtitle(wardName, presenter4.patient.getBed());
                } else {
                    LogHelper.log("PatientProfilePresenter", "bedTextChanged: saving ignored");
                }
                break;
        }
    }
}
