/*
 * Pairs a string image id with the new title text.
 */
package uk.co.lanridor.data.model.usecase.images

data class UpdateImageTitleParams(
    val imageId: String,
    val title: String,
)
