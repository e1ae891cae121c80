package app.chat.sendmessage

/**
 * The send-message screen's parts, its view and its presenter: what a send-message fragment holds
 * as its view and what a view hands out as its presenter (getChatSettings).
 */
interface SendMessageContract
