package messaging

import app.mapper.MessageReadState

/**
 * Status of a stored chat message; map() gives the state the client hands to the app.
 */
enum class MessageStatus {
    PREPARING,
    PENDING,
    SENT,
    DELIVERED,
    READ,
    FAILED;

    fun map(): MessageReadState = MessageReadState.valueOf(name)
}
