/*
 * Backend image list: the returned ApiImage items plus the total_count value as received.
 */
package uk.co.lanridor.data.model.backend.images

import uk.co.lanridor.data.model.backend.images.api.ApiImage

data class ImageListResponse(
    val results: List<ApiImage>,
    val total_count: Int
)
