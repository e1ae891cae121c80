/*
 * Runs the card-shared notification for a message when onDone is called, choosing the use case,
 * its parameters and the presenter class from the type number. The presenter must be the class
 * that matches the type, and for types 0 and 2 its notifyCardSharedUseCase must hold the matching
 * concrete use case, or the casts throw. Each call is subscribed on the IO scheduler with a
 * CardSharedObserver carrying the same type, card id and presenter, so the observer's own casts
 * line up.
 */
package app.peldador

import telnerix.SendMessageAdvicePresenter
import app.chat.presenter.ChatLifecycleCallback
import app.chat.sendmessage.SendMessagePresenter
import app.schedulers.IoSchedulers
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToTeamParams
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToUserParams
import uk.co.lanridor.data.model.usecase.teams.NotifyCardSharedToTelneRixParams
import uk.co.lanridor.usecase.cards.NotifyCardSharedToTeamUseCase
import uk.co.lanridor.usecase.cards.NotifyCardSharedToUserUseCase

// type 0: card shared to a user, 1: to an advice chat, otherwise: to a team
class CardSharedNotifier(val type: Int, val cardId: Long,
                         val presenter: SendMessagePresenter): ChatLifecycleCallback {

    override fun onDone() {
        when(type) {
            0 -> {
                val castedPresenter = presenter as ChatSendMessagePresenter
                val useCase = castedPresenter.notifyCardSharedUseCase as NotifyCardSharedToUserUseCase
                // targetId is the user id here and the team id in the else branch;
                // ChatSendMessagePresenter registers type 0 for direct chats and type 2 for team
                // chats.
                val userId = castedPresenter.targetId

                useCase
                    .run(NotifyCardSharedToUserParams(cardId, userId))
                    .subscribeOn(IoSchedulers.IoScheduler)
                    .subscribeWith(CardSharedObserver(type, cardId, castedPresenter))
            }

            1 -> {
                val castedPresenter = presenter as SendMessageAdvicePresenter

                castedPresenter.run {
                    // telneRixId must be set before onDone runs, since !! throws on null.
                    notifyCardSharedUseCase.run(
                        NotifyCardSharedToTelneRixParams(cardId, telneRixId!!)
                    )
                        .subscribeOn(IoSchedulers.IoScheduler)
                        .subscribeWith(CardSharedObserver(type, cardId, castedPresenter))
                }
            }

            else -> {
                val castedPresenter = presenter as ChatSendMessagePresenter
                val useCase = castedPresenter.notifyCardSharedUseCase as NotifyCardSharedToTeamUseCase
                val teamId = castedPresenter.targetId

                useCase.run(NotifyCardSharedToTeamParams(cardId, teamId))
                .subscribeOn(IoSchedulers.IoScheduler)
                .subscribeWith(CardSharedObserver(type, cardId, castedPresenter))
            }
        }
    }

}
