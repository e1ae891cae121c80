/*
 * Pairs a numeric image id with a directory path string.
 */
package uk.co.lanridor.data.model.usecase.images

data class DownloadImageParams(
    val imageId:Long,
    val fileDir: String
)
