package sendmessage

/** The send box of a chat screen. */
typealias SendMessageView = uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment.SendMessageView
