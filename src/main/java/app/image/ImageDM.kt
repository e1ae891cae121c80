package app.image

/** A patient image as the images domain holds it (mapped from ImageAM by RoomQueryFunction 7). */
data class ImageDM(
    val id: Long,
    val patientId: Long,
    val title: String,
    val createdAt: String,
    val editable: Boolean
)
