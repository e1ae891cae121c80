package com.ixtalia.advice.chat.data.remote

import com.ixtalia.advice.chat.data.model.NewTelneRixAM
import p20.o_2
import p20.s_2
import zp.b_2
import zp.t_2

/**
 * Both endpoints fill the {id} path segment with the team id; startTelneRix passes chatId there.
 */
internal interface TelneRixApi {
    @o_2("/api/v4/teams/{id}/advice-conversations")
    fun startTelneRix(
            @s_2("id") chatId: Long
    ): t_2<NewTelneRixAM>

    @o_2("/api/v4/teams/{id}/advice-conversations/{adviceId}/export-to-email")
    fun exportToEmail(
            @s_2("id") publicTeamId: Long,
            @s_2("adviceId") telneRixId: Long
    ): b_2

}
