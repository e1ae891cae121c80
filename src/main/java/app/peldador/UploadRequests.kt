package app.peldador

import chat.ChatType
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import files.UploadPaths
import java.io.File

/**
 * The upload request as the chat send presenters build it: the file, the user/team/advice ids,
 * the photo quality, the chat type and the conversation id (the picked file's uri stays empty).
 */
operator fun UploadFileUseCase.Request.Companion.invoke(
    fileData: File, userIds: String?, teamIds: String?, adviceIds: String?, photoQuality: Int,
    chatType: ChatType?, conversationId: String?
): UploadFileUseCase.Request =
    UploadFileUseCase.Request(fileData, userIds, teamIds, adviceIds, photoQuality, "", chatType, conversationId)

/** A team chat's upload request: the team id goes in teamIds. */
fun UploadFileUseCase.Request.Companion.buildUploadRequest(
    photoPath: String, teamId: String?, photoQuality: Int, chatType: ChatType, conversationId: String?
): UploadFileUseCase.Request =
    UploadFileUseCase.Request(UploadPaths.fromPath(photoPath, photoQuality), null, teamId, null, photoQuality, "", chatType, conversationId)
