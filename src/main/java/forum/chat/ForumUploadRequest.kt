package forum.chat

import app.saver.buildUploadRequest
import chat.ChatType
import com.ixtalia.files.domain.usecase.UploadFileUseCase.Request

/** The forum's upload request: the file at photoPath for the team, under the forum chat's id. */
internal fun Request.Companion.create(
    photoPath: String,
    teamIds: String?,
    photoQuality: Int,
    chatType: ChatType,
    conversationId: String?,
): Request = buildUploadRequest(photoPath, teamIds, photoQuality, chatType, conversationId)
