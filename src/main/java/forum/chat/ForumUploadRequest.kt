package forum.chat

import chat.ChatType
import com.ixtalia.files.domain.usecase.UploadFileUseCase.Request
import files.UploadPaths

/** The forum's upload request: the file at photoPath for the team, under the forum chat's id. */
internal fun Request.Companion.create(
    photoPath: String,
    teamIds: String?,
    photoQuality: Int,
    chatType: ChatType,
    conversationId: String?,
): Request = Request(
    fileData = UploadPaths.fromPath(photoPath, photoQuality),
    userIds = null,
    teamIds = teamIds,
    adviceIds = null,
    photoQuality = photoQuality,
    chatType = chatType,
    conversationId = conversationId,
)
