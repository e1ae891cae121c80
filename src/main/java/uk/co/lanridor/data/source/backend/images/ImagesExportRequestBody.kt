/*
 * Carries image ids, and @Keep stops code shrinking from renaming the field.
 */
package uk.co.lanridor.data.source.backend.images

import androidx.annotation.Keep

@Keep
data class ImagesExportRequestBody(
    val imageIds: List<String>,
)
