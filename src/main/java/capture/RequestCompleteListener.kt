package capture

import completers.Completer

/** Completes its completer when the capture request it watches completes. */
open class RequestCompleteListener {
    @JvmField
    var completer: Completer? = null

    fun onComplete(result: Any?) {
        completer?.set(result)
    }
}
