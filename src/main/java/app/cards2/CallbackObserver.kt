/*
 * Forwards RxJava observer events to one of three targets picked by kind. Kind 0 drives the cards
 * list presenter and its view, kind 1 writes the send-message presenter's draft, and any other
 * kind reports to a result sink. Each branch casts both target and value, so a mismatched kind,
 * target or value throws ClassCastException.
 */
package app.cards2

import app.cards.ResultPayload
import app.chat.sendmessage.SendMessagePresenter
import kd.Logger2
import uk.co.lanridor.common.recycler.BaseListFragment
import w80.ResultSink

/**
 * Observer shared by several callers; [kind] selects how [target] is notified.
 */
class CallbackObserver(
    private val kind: Int,
    private val target: Any
) : io.reactivex.observers.a_2(1) {

    override fun onNext(value: Any) {
        when (kind) {
            // The Boolean is cast but not read, so any emission marks the list view as sent.
            0 -> {
                (value as Boolean)
                ((target as CardsListPresenter).view as BaseListFragment<*, *, *>).onSent()
            }
            1 -> {
                (target as SendMessagePresenter).updateDraftMessageUseCase(
                    target.chatId!!, value as String
                )
            }
            else -> {
                value as ResultPayload
                (target as ResultSink).onResult(0)
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> Logger2.log("j", "Error while updating connection: $e")
            // A failed draft update writes null as the draft for the same chat.
            1 -> {
                (target as SendMessagePresenter).updateDraftMessageUseCase(
                    target.chatId!!, null
                )
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {
                (target as CardsListPresenter).updatePatientNotes()
            }
        }
    }

    private fun releaseConnection() {
    }

    private fun logDraftError(e: Throwable) {
    }

    private fun releaseDraft() {
    }

}
