/*
 * Adapts an untyped Function1 to the d_2 interface, using the type number to decide how the
 * delegate and its result are cast.
 */
package com.ixtalia.team.data.remote

import androidx.compose.foundation.layout.t0_2
import com.ixtalia.team.data.model.AskAdviceChangeDM
import functional.d_2
import app.model2.TeamDM

class MappedFunction(val delegate: Function1<*, *>, val type: Int) : d_2 {
    override fun apply_2(p1: Any): Any {
        // Type 0 needs a MappingFunction delegate whose output is a TeamDM; every other type needs
        // a t0_2 delegate that returns an AskAdviceChangeDM, or a ClassCastException is thrown.
        when (type) {
            0 -> return (delegate as MappingFunction).invoke(p1) as TeamDM
            else -> return (delegate as t0_2).invoke(p1) as AskAdviceChangeDM
        }
    }
}
