/*
 * Single-method callback that receives a PatientProfilePresenter as its result.
 */
package app.dispatch;

import uk.co.lanridor.screen.patientprofile.PatientProfilePresenter;

public interface ResultCallback {
    void onResult(PatientProfilePresenter patientProfilePresenter);
}
