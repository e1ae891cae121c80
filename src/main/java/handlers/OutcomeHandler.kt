package handlers

import model.Outcome

/** Handles an outcome. */
fun interface OutcomeHandler {
    fun handle(outcome: Outcome)
}
