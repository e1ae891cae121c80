package app.chat.sendmessage

/** The send-message helper the chat image sharer is built with. */
class SendMessageProvider
