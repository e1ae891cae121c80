package mediacodec

import androidx.camera.core.impl.t2_2
import app.dispatch.TaskDispatcher

/** Told the dispatcher to report to, and asked whether a value is processed. */
interface CodecCallback {
    fun setDispatcher(dispatcher: TaskDispatcher)

    fun shouldProcess(t2: t2_2): Boolean
}
