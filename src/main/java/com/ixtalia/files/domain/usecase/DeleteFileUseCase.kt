package com.ixtalia.files.domain.usecase

import app.saver.DeleteFileResult

class DeleteFileUseCase {

    data class Request(
        val fileId: String,
    )

    sealed class Result : DeleteFileResult() {
        /**
         * Carries the original throwable of a failed delete.
         */
        data class ErrorUnknown(
            val throwable: Throwable,
        ) : DeleteFileResult()
    }
}
