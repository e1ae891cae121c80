package teamchat

/** The team chat's message input view: a chat send-message view. */
typealias TeamSendMessageView = uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment.SendMessageView
