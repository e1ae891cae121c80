/*
 * Reads one TelneRixAM by reading an object from the reader and returning AlgorithmFactory.parse's
 * result as is, null included. Unlike the set adapter, it makes no array check. toJson always
 * throws.
 */
package com.ixtalia.advice.chat.data.remote

import com.ixtalia.api.common.model.TelneRixAM
import app.dispatch.AlgorithmFactory
import gp.c0_2
import gp.n_2
import gp.q0_2
import gp.r_2
import gp.w_2
import app.util2.AppUtils

class TelneRixJsonAdapter : r_2<TelneRixAM>() {

    @q0_2
    override fun toJson(writer: c0_2, value: TelneRixAM?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    @n_2
    override fun fromJson(jsonReader: w_2): TelneRixAM? {
        val metadataOrArray = AlgorithmFactory.readJsonObject(jsonReader)
        return AlgorithmFactory.parse(metadataOrArray, TelneRixAM::class.java)
    }

}
