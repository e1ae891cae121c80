package com.ixtalia.hospital.domain.usecase

import app.model2.HospitalDM

/**
 * Loads the hospitals a user can pick from.
 */
class LoadHospitalsUseCase {

    sealed class Result {
        data class Success(val hospitalsDM: List<HospitalDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
