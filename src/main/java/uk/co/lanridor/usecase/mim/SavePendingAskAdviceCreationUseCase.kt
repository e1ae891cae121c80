/*
 * Saves a pending ask advice for a team, using the team id, message body and team name held in
 * request, through the repository in a completable built in execute. The resulting disposable is
 * kept in compositeDisposable.
 */
package uk.co.lanridor.usecase.mim

import base.UseCase
import jq.f_2
import or.k
import scheduler.SchedulerProvider
import uk.co.lanridor.data.source.mim.MimDataSource
import zp.b_2

/**
 * Store the data regarding creating an ask advice.
 */
class SavePendingAskAdviceCreationUseCase(
        private val mimRepository: MimDataSource,
        private val schedulerProvider: SchedulerProvider) : UseCase() {

    data class Request(
            val askAdviceTeamId: Long,
            val messageBody: String,
            val teamName: String
    )

    var request: Request? = null

    fun execute(onResult: k) {
        // request must be set before execute is called; a null request throws
        // IllegalArgumentException here, before anything is saved.
        val request = requireNotNull(this.request)
        // Completable that saves the pending ask advice when subscribed
        val completable: b_2 = f_2(4, Runnable { mimRepository.savePendingAskAdvice(request.askAdviceTeamId, request.messageBody, request.teamName) })
        val disposable = completable
                .j(schedulerProvider.io())
                .g()
        compositeDisposable.add(disposable)
    }

}
