// Renamed name of kotlinx.coroutines' flow functions (FlowKt): k is asStateFlow.
package pu

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object x0_2 {

    @JvmStatic
    fun <T> k(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}
