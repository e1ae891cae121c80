package app.events

/** What a chat-list fetch emits when a step of it has run (RoomQueryFunction 9 maps each to IdleState). */
open class ActionEvent
