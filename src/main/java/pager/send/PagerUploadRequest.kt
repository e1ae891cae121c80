package pager.send

import chat.ChatType
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import java.io.File

/** An upload request with its chat named as the pager presenter names it (type = chatType, chatId = conversationId). */
internal operator fun UploadFileUseCase.Request.Companion.invoke(
    fileData: File,
    userIds: String?,
    teamIds: String?,
    adviceIds: String?,
    type: ChatType?,
    chatId: String?,
): UploadFileUseCase.Request = UploadFileUseCase.Request(
    fileData = fileData,
    userIds = userIds,
    teamIds = teamIds,
    adviceIds = adviceIds,
    chatType = type,
    conversationId = chatId,
)
