package app.conversation

/** An ask-advice message waiting to be sent to a team (a row of the SDK's askadvices table). */
data class PendingReceipt(
    val id: Long,
    val teamId: Long,
    val message: String,
    val teamName: String,
)
