package uk.co.lanridor.data.model.usecase.images

/**
 * As a data class, equality compares both imageId and telneRixId.
 */
data class NotifyChatImageSharedToTelneRixParams(
    val imageId: String,
    val telneRixId: Long,
)
