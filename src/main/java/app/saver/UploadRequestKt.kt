/*
 * Builds an upload request from the photo details, sending photoPath and groupId through a helper
 * first and leaving two fields null.
 */
package app.saver

import com.ixtalia.files.domain.usecase.UploadFileUseCase.Request
import to.ChatType

fun buildUploadRequest(
    photoPath: String,
    caption: String?,
    groupId: Int,
    chatType: ChatType,
    fileName: String?,
): Request {
    val uploadFilePath = uf.b_2.h(photoPath, groupId)

    // Arguments are positional, so their order must match the Request constructor's parameters.
    val request = Request(
        uploadFilePath,
        null,
        caption,
        null,
        groupId,
        chatType,
        fileName,
    )
    return request
}
