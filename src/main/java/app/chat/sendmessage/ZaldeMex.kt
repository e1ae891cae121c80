package app.chat.sendmessage

/** The advice presenter's name for the chat's draft store (the base presenter's draftStore). */
typealias ZaldeMex = ChatDraftStore
