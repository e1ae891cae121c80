/*
 * Stores a patient in the user preferences as a session completable. build turns the boolean from
 * storePatient into either the completed value or a failure carrying a fixed message.
 */
package uk.co.lanridor.usecase.patients

import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.preferences.UserPreferences
import jq.e_2
import jq.f_2
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import zp.b_2

class SavePatientLocalUseCase(keepSessionUseCase: KeepSessionUseCase, private val preferences: UserPreferences) :
        BaseSessionCompletableUseCase<PatientModel>(keepSessionUseCase) {

    // completes when the patient was stored, else fails with the error
    override fun build(params: PatientModel): b_2 =
            when {
                // storePatient runs as soon as build is called, not on subscription, so each build
                // call stores again.
                preferences.storePatient(params) -> e_2.a
                else -> f_2(0, Throwable("Patient could not be saved to local storage", null))
            }
}
