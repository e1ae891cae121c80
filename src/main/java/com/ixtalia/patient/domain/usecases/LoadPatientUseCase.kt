/*
 * Defines a sealed Result whose one subtype, Success, keeps its PatientDM private.
 */
package com.ixtalia.patient.domain.usecases

import patients.PatientDM

class LoadPatientUseCase {

    sealed class Result {

        data class Success(private val patientDM: PatientDM) : Result()
    }
}
