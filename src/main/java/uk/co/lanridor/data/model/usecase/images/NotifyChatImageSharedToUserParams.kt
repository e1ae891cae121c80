/*
 * Pairs a string image id with a numeric user id.
 */
package uk.co.lanridor.data.model.usecase.images

data class NotifyChatImageSharedToUserParams(
    val imageId: String,
    val userId: Long,
)
