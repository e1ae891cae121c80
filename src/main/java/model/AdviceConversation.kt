package model

/** An advice conversation of a chat room (ChatRoomDM). */
typealias AdviceConversation = uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
