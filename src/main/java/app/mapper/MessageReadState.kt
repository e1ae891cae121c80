package app.mapper

/**
 * Delivery state of a chat message, from preparing on this device to read by the recipient.
 */
enum class MessageReadState {
    PREPARING,
    PENDING,
    SENT,
    DELIVERED,
    READ,
    FAILED
}
