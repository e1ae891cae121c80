/*
 * Request and result types for downloading a file by its id.
 */
package com.ixtalia.files.domain.usecase

import storage.StoredFile

class DownloadFileUseCase {

    data class Request(
        val fileId: String,
    )

    sealed class Result {
        data class Success(
            val file: StoredFile,
        ) : Result()

        /**
         * It extends Error rather than Result directly, so it matches any check for Error.
         */
        data class ErrorUnknown(
            val throwable: Throwable,
        ) : Error()

        /** Every failure of the download. */
        abstract class Error : Result()
    }
}
