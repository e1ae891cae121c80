package chatactions

/** Events of a text message row in a read-only chat: its copy action. */
interface ChatMessageCallbacks : chat.handler.TextMessageEventHandler
