/*
 * Holds a path; patientId and maxPhotoQuality default to null when omitted.
 */
package uk.co.lanridor.data.model.usecase.images

data class ImageCreationParams(
    val path: String,
    val patientId:Long? = null,
    val maxPhotoQuality: Int? = null
)
