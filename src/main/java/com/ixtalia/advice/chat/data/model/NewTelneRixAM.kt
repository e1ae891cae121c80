/*
 * Data class used as the response type of startTelneRix. Each field names its key in an o_2
 * annotation, and all four fields are nullable with no defaults.
 */
package com.ixtalia.advice.chat.data.model

import androidx.annotation.Keep
import gp.o_2
import gp.s_2

@s_2(
        generateAdapter = false
)
@Keep
data class NewTelneRixAM(
        @param:o_2(
                name = "id"
        ) val id: Long?,
        @param:o_2(
                name = "user_ids"
        ) val userIds: List<Long>?,
        @param:o_2(
                name = "mim_id"
        ) val mimId: String?,
        @param:o_2(
                name = "requestor_id"
        ) val requestorId: Int?
)
