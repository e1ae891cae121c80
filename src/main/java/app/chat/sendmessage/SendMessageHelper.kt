package app.chat.sendmessage

/** Another name of SendMessageProvider, the send-message helper the image sharer takes. */
typealias SendMessageHelper = SendMessageProvider
