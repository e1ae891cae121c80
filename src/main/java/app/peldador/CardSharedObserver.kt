/*
 * Receives the outcome of the card-shared notification started by CardSharedNotifier and only logs
 * it: a success line on completion, or an error line with the throwable on failure. The type
 * number must equal the notifier's. It picks the log tag, the message wording and, on error, which
 * presenter class to cast to for the target ids.
 */
package app.peldador

import telnerix.SendMessageAdvicePresenter
import app.chat.sendmessage.SendMessagePresenter
import logging.Logging

class CardSharedObserver(
    val type: Int,
    val cardId: Long,
    val presenter: SendMessagePresenter
): io.reactivex.observers.a_2(0) {


    /**
     * Success is only logged; nothing is passed back to the presenter.
     */
    override fun onComplete() {
        when(type) {
            0 -> {
                val tree = Logging.tree
                tree.tag("SendMessageDirectPresen")
                tree.log(3, null, "notifyCardSharedToUserUseCase onComplete: card ${cardId}successfully shared")
            }
            1 -> {
                val tree = Logging.tree
                tree.tag("SendMessageAdvicePresenter")
                tree.log(3, null, "notifyCardSharedToTelneRixUseCase onComplete: card ${cardId}successfully shared")
            }
            else -> {
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(3, null, "notifyCardSharedToTeamUseCase onComplete: card ${cardId}successfully shared")
            }
        }
    }

    /**
     * The cast follows the type, so type 1 needs a SendMessageAdvicePresenter and every other type
     * a ChatSendMessagePresenter; a mismatch throws ClassCastException inside onError instead of
     * logging.
     */
    override fun onError(e: Throwable) {
        when(type) {
            0 -> {
                val castedPresenter = presenter as ChatSendMessagePresenter
                val message = "notifyCardSharedToUserUseCase onError. " +
                        "Participant(${castedPresenter.targetId}) " +
                        "won't have the access to shared patient card($cardId)."
                val tree = Logging.tree
                tree.tag("SendMessageDirectPresen")
                tree.log(6, e, message)
            }
            1 -> {
                val castedPresenter = presenter as SendMessageAdvicePresenter
                // A null telneRixId prints as "null" in this message.
                val message = "notifyCardSharedToTelneRixUseCase onError. " +
                        "Public Team(${castedPresenter.publicTeamId}), " +
                        "Advice Chat(${castedPresenter.telneRixId}) " +
                        "won't have the access to shared patient card($cardId)."
                val tree = Logging.tree
                tree.tag("SendMessageAdvicePresenter")
                tree.log(6, e, message)
            }
            else -> {
                val castedPresenter = presenter as ChatSendMessagePresenter
                val message = "notifyCardSharedToTeamUseCase onError. " +
                        "Team(${castedPresenter.targetId}) won't have the access to shared patient card($cardId)."
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(6, e, message)
            }
        }
    }

}
