/*
 * Reads a set of image metadata from JSON that may be an array or a single object, converting each
 * entry with ImageJsonAdapter.toImageMetadata. An array is tried first, then a lone object.
 * Anything else gives an empty set, never null. toJson always throws.
 */
package com.example.image.data.remote

import com.ixtalia.api.common.model.ImageMetadataAM
import app.dispatch.AlgorithmFactory
import gp.c0_2
import gp.n_2
import gp.q0_2
import gp.r_2
import gp.w_2
import app.util2.AppUtils

class ImagesJsonAdapter : r_2<Set<ImageMetadataAM>>() {

    @n_2
    override fun fromJson(reader: w_2): Set<ImageMetadataAM>? {
        val metadataOrArray = AlgorithmFactory.readJsonObject(reader)
        val department = AlgorithmFactory.extractArray(metadataOrArray)
        if (department != null) {
            // Entries that convert to null are dropped, and toSet keeps one of any entries that
            // are equal, so three elements can yield fewer items.
            return (0 until department.length()).mapNotNull { i ->
                ImageJsonAdapter.toImageMetadata(department.getJSONObject(i))
            }.toSet()
        }
        val jsonMetadata = AlgorithmFactory.extractObject(metadataOrArray)
        if (jsonMetadata != null) {
            val metadata = ImageJsonAdapter.toImageMetadata(jsonMetadata)
            if (metadata != null) {
                return setOf(metadata)
            }
        }
        return emptySet()
    }

    @q0_2
    override fun toJson(writer: c0_2, value: Set<ImageMetadataAM>?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

}
