package uk.co.lanridor.data.model.ui.chat.select

/**
 * Identifies a chosen team chat together with the ids of its users.
 */
data class SelectedTeamChat(
        val conversationId: String,
        val teamId: Long,
        val title: String,
        val userIds: LongArray
) : BaseSelectedChat {
    /**
     * A data class compares arrays by reference, so this override compares userIds element by
     * element with contentEquals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedTeamChat

        if (conversationId != other.conversationId) return false
        if (teamId != other.teamId) return false
        if (title != other.title) return false
        if (!userIds.contentEquals(other.userIds)) return false

        return true
    }

    /**
     * Matches equals by hashing userIds with contentHashCode, so two chats whose separate
     * LongArrays hold the same ids get equal hashes.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + teamId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + userIds.contentHashCode()
        return result
    }
}
