/*
 * Applies transform to each input and casts the result to NewTelneRixDM, throwing on any other
 * type.
 */
package com.ixtalia.advice.chat.data.remote

import androidx.compose.ui.text.w_2
import app.model2.NewTelneRixDM

class FunctionMapper(val transform: w_2) : eq.d_2<Any, NewTelneRixDM> {
    override fun apply_2(input: Any): NewTelneRixDM {
        return transform.invoke(input) as NewTelneRixDM
    }

}
