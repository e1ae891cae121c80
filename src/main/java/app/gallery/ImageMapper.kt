/*
 * Builds Image values: one function maps an API record to a local Image, and the others return
 * copies with some fields replaced. Each calls the constructor with named arguments, so any field
 * not passed takes the constructor's default, not the receiver's value.
 */
package app.gallery

import uk.co.lanridor.data.model.backend.images.api.ApiImage
import uk.co.lanridor.data.model.backend.images.local.Image

fun ApiImage.fromApi(): Image = Image(
    remoteId = id,
    createdAt = created_at.toLong(),
    modifiedAt = modified_at,
    patientId = patient_id,
    title = title,
    fileName = filename
)

/**
 * Keeps only the receiver's local id; every other listed field, paths included, comes from the
 * argument.
 */
fun Image.mergeRemote(image: Image): Image = Image(
    id = id,
    remoteId = image.remoteId,
    createdAt = image.createdAt,
    modifiedAt = image.modifiedAt,
    patientId = image.patientId,
    title = image.title,
    editable = image.editable,
    fileName = image.fileName,
    photoPath = image.photoPath,
    thumbnailPath = image.thumbnailPath
)

fun Image.withPhotoPath(path: String): Image = Image(
    id = id,
    remoteId = remoteId,
    createdAt = createdAt,
    patientId = patientId,
    title = title,
    fileName = fileName,
    editable = editable,
    photoPath = path,
    thumbnailPath = thumbnailPath
)

fun Image.withThumbnailPath(path: String): Image = Image(
    id = id,
    remoteId = remoteId,
    createdAt = createdAt,
    patientId = patientId,
    title = title,
    fileName = fileName,
    editable = editable,
    photoPath = photoPath,
    thumbnailPath = path
)

/**
 * Passes no modifiedAt, so that field takes its default, and sets pendingDeletion to false.
 */
fun Image.resetModifiedAt(): Image = Image(
    id = id,
    remoteId = remoteId,
    createdAt = createdAt,
    patientId = patientId,
    title = title,
    fileName = fileName,
    editable = editable,
    photoPath = photoPath,
    thumbnailPath = thumbnailPath,
    pendingDeletion = false
)
