/*
 * Pairs a string image id with a numeric team id.
 */
package uk.co.lanridor.data.model.usecase.images

data class NotifyChatImageSharedToTeamParams(
    val imageId: String,
    val teamId: Long,
)
