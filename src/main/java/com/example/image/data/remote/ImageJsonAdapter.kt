/*
 * Reads a single image metadata entry from JSON. fromJson reads an object from the reader and
 * passes it to toImageMetadata. ImagesJsonAdapter calls that same function for each element, so
 * both adapters convert entries the same way. Writing is not supported: toJson always throws, so
 * this adapter is usable only for reading.
 */
package com.example.image.data.remote

import com.ixtalia.api.common.model.ImageMetadataAM
import app.dispatch.AlgorithmFactory
import gp.c0_2
import gp.n_2
import gp.q0_2
import gp.r_2
import gp.w_2
import org.json.JSONObject
import app.util2.AppUtils

class ImageJsonAdapter : r_2<ImageMetadataAM>() {

    @n_2
    override fun fromJson(reader: w_2): ImageMetadataAM? {
        val jsonMetadata = AlgorithmFactory.readJsonObject(reader)
        return toImageMetadata(jsonMetadata)
    }

    @q0_2
    override fun toJson(writer: c0_2, value: ImageMetadataAM?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    companion object {

        fun toImageMetadata(jsonMetadata: JSONObject?): ImageMetadataAM? {
            if (jsonMetadata != null) {
                // A null object gives null, and so does a parse result of null;
                // otherwise a copy is returned.
                return AlgorithmFactory.parse(jsonMetadata, ImageMetadataAM::class.java)
                    ?.copy()
            }
            return null
        }
    }
}
