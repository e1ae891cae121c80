/*
 * Reads a set of TelneRixAM from JSON that is either an array or one object, parsing each with
 * AlgorithmFactory.parse. An array is tried first, and a single object gives a one-item set.
 * Anything else, or an object that parses to null, gives an empty set rather than null. toJson
 * always throws.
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

class AdviceChatsJsonAdapter : r_2<Set<TelneRixAM>>() {

    @q0_2
    override fun toJson(writer: c0_2, value: Set<TelneRixAM>?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    @n_2
    override fun fromJson(jsonReader: w_2): Set<TelneRixAM>? {
        val metadataOrArray = AlgorithmFactory.readJsonObject(jsonReader)
        val department = AlgorithmFactory.extractArray(metadataOrArray)
        if (department != null) {
            return (0 until department.length()).mapNotNull { i ->
                val jsonMetadata = department.getJSONObject(i)
                // A null element or a null parse result is skipped by mapNotNull instead of ending
                // the read, and equal results collapse in the set.
                jsonMetadata?.let { AlgorithmFactory.parse(it, TelneRixAM::class.java) }
            }.toSet()
        }
        val jsonMetadata = AlgorithmFactory.extractObject(metadataOrArray)
        if (jsonMetadata != null) {
            val chat = AlgorithmFactory.parse(jsonMetadata, TelneRixAM::class.java)
            if (chat != null) {
                return setOf(chat)
            }
        }
        return emptySet()
    }

}
