/*
 * Holds only the request and result types for deleting a file by its id.
 */
package com.ixtalia.files.domain.usecase


class DeleteFileUseCase {

    data class Request(
        val fileId: String,
    )

    sealed class Result : app.saver.DeleteFileResult {
        object Success : Result()
        data class ErrorUnknown(
            val throwable: Throwable,
        ) : Result()
    }
}
