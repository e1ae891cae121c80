package com.ixtalia.files.domain.usecase

import app.saver.DownloadFileResult
import storage.StoredFile

class DownloadFileUseCase {

    data class Request(
        val fileId: String,
    )

    /**
     * Success carries the stored file; any failure arrives as ErrorUnknown with its throwable.
     */
    sealed class Result : DownloadFileResult() {
        data class Success(
            val file: StoredFile,
        ) : DownloadFileResult()

        data class ErrorUnknown(
            val throwable: Throwable,
        ) : DownloadFileResult()
    }
}
