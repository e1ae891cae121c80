package com.ixtalia.cards.domain.usecase

import export.ExportCardResult

class ExportCardUseCase {
    sealed class Result {
        /**
         * The only declared case is this catch-all, which carries the throwable.
         */
        data class ErrorUnknown(val throwable: kotlin.Throwable) : ExportCardResult()
    }
}
