package uk.co.lanridor

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

/** Starts a composition trace event for the group key when a trace is being recorded. */
@OptIn(androidx.compose.runtime.ComposeCompilerApi::class)
fun R(key: Int, dirty: Int, dirty2: Any?, info: Any?) {
    if (isTraceInProgress()) {
        traceEventStart(key, dirty, (dirty2 as? Int) ?: -1, info as? String ?: "")
    }
}
