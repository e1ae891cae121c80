package app.chat.sendmessage

/** The send-message view as the fragments and presenters hand it out (SendMessageFragment.SendMessageView). */
interface SendMessageContract2 : SendMessageMvpView

/** Other name of the send-message view. */
typealias BaseSendMessageView = SendMessageContract2
