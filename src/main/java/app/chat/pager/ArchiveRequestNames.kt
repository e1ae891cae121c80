package app.chat.pager

import com.ixtalia.pagers.domain.usecase.ArchiveAPagerConversationUseCase

/** The archive request's conversation id, under the name the archive dialog reads it by. */
val ArchiveAPagerConversationUseCase.Request.conversationId: String
    get() = conversationUUID
