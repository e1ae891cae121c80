/*
 * Sealed outcomes: Success wraps one ViewUtils; ErrorToken is the sole failure case.
 */
package com.ixtalia.advice.chat.domain.usecase

import model.ViewUtils

class LoadTelneRixUseCase {

    sealed class Result {
        data class Success(
            val telneRixDM: ViewUtils
        ) : Result()
        object ErrorToken : Result()
    }
}
