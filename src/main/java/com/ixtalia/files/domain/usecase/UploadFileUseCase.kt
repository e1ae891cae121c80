/*
 * Request and result types for uploading a local file, with optional user, team and advice ids and
 * chat details.
 */
package com.ixtalia.files.domain.usecase

import app.tween.ChatType
import java.io.File

class UploadFileUseCase {

    data class Request(
        val fileData: File,
        val userIds: String?,
        val teamIds: String?,
        val adviceIds: String?,
        val photoQuality: Int = 2000,
        val uri: String = "",
        val chatType: ChatType?,
        val conversationId: String?
    ) {
        /**
         * One list is shared by every Request, and it holds lowercase, dot-prefixed extensions for
         * PDF and Office documents.
         */
        companion object {
            val documentExtensions = listOf(
                ".pdf",
                ".docx",
                ".xlsx",
                ".pptx",
                ".doc",
                ".xls",
                ".ppt",
            )
        }
    }
    sealed class Result {
        object Success : Result()
        data class ErrorUnknown(
            val throwable: Throwable,
        ) : Result()
    }
}
