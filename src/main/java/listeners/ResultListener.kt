package listeners

import model.Outcome

/** Told of each outcome, and of errors. */
interface ResultListener {
    fun handleResult(outcome: Outcome)
    fun reportError(e: Throwable)
}
