package com.ixtalia.hospital.domain.usecase

/**
 * Loads the wards of a hospital.
 */
class LoadWardsUseCase {

    sealed class Result {
        data class Success(val wardsDM: List<Any>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
