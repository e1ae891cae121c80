/*
 * Wraps the TelneRixApi calls for advice conversations. The scope constructor stores a lazily
 * built API, and the other constructor wraps an existing source. Both methods reach the API
 * through the wrapped source's service. They therefore need an instance built around another one
 * that was made from a scope.
 */
package com.ixtalia.advice.chat.data.remote

import androidx.compose.ui.text.w_2
import com.ixtalia.advice.chat.data.model.NewTelneRixAM
import app.model2.NewTelneRixDM
import network.Scope2

class TelneRixRemoteSource {
    // Holds either another source or the lazily created API
    val service: Any

    constructor(service: TelneRixRemoteSource) {
        this.service = service
    }

    constructor(scope: Scope2) {
        val retrofitService: ChatApiServiceProvider = ChatApiServiceProvider(scope)
        // The API is built on the first read of value, not here, and the same instance is reused
        // afterwards.
        this.service = lazy(retrofitService)
    }

    fun exportToEmail(publicTeamId: Long, telneRixId: Long): zp.b_2 {
        return ((service as TelneRixRemoteSource).service as Lazy<TelneRixApi>).value
            .exportToEmail(publicTeamId, telneRixId)
    }

    fun startChat(chatId: Long): oq.e_2<NewTelneRixAM?, NewTelneRixDM?> {
        // The start call's result is paired below with a FunctionMapper, so the caller receives
        // NewTelneRixDM values mapped from NewTelneRixAM.
        val single = ((service as TelneRixRemoteSource).service as Lazy<TelneRixApi>).value
            .startTelneRix(chatId)
        val methodNode = w_2(26)
        val functionMapper = FunctionMapper(methodNode)
        return oq.e_2<NewTelneRixAM?, NewTelneRixDM?>(single, functionMapper, 1)
    }
}
