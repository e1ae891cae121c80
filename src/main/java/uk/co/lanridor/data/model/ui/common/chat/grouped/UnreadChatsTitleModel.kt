package uk.co.lanridor.data.model.ui.common.chat.grouped

import com.ixtalia.domain.common.BaseModel

/** The title row above the unread chats. */
class UnreadChatsTitleModel : BaseModel()
