package com.ixtalia.advice.chat.domain.usecase

import base.Logger2
import model.ViewUtils

class LoadTelneRixUseCase {

    sealed class Result {
        /**
         * Success carries the single loaded chat; ErrorToken carries no data.
         */
        data class Success(
            val telneRixDM: ViewUtils
        ) : Logger2()
        object ErrorToken : Result()
    }
}
