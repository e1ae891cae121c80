/*
 * Groups a numeric image id with a path and file name.
 */
package uk.co.lanridor.data.model.usecase.images

data class UpdateImageParams(
    val imageId: Long,
    val path: String,
    val fileName: String
)
