package com.ixtalia.team.domain.usecase

import androidx.room.n0_2

class LoadAndSaveAskAdviceTeamsUseCase() {

    sealed class Result {
        /**
         * Equal only when both wrap the very same throwable instance.
         */
        data class ErrorUnknown(val throwable: Throwable) : n0_2()
    }
}
