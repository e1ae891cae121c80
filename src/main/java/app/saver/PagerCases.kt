package app.saver

import app.model2.PagerDM
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.usecase.CreatePagerUseCase
import com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase
import com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase
import com.ixtalia.search.domain.usecases.AssignPagerUseCase
import or.UseCaseCallback
import pagers.PagerApi
import pagers.PagerDispatcher

/**
 * UseCaseExecutor's pager cases over the pagers repository (dependency: a pagers.PagerApi):
 * 8 creates a pager, 9 sends a pager conversation, 10 takes the user off a pager (7, archiving a
 * conversation, is run by the pager chat's archive dialog itself); 11 (dependency: the search
 * screen's com.ixtalia.search.data.remote.PagerRepository) gives the pager to the user. The work runs on io and the
 * case's Result reaches the callback on the main thread; a failure is mapped by PagerDispatcher (a network failure is its ConnectionError).
 */
internal fun UseCaseExecutor.executePagerCase(callback: UseCaseCallback) {
    val result: io.reactivex.Single<Any> = when (caseIndex) {
        11 -> {
            val request = requireNotNull(request as AssignPagerUseCase.Request?)
            (dependency as com.ixtalia.search.data.remote.PagerRepository).assignPager(request.pagerUUID)
                .map<Any> { pager: PagerDM -> AssignPagerUseCase.Result.Success(pager) }
                .onErrorReturn(PagerDispatcher(27, request)::apply_2)
        }
        else -> executePagerApiCase(dependency as PagerApi)
    }
    val observer = iq.d_2(CallbackConsumer(callback, caseIndex))
    result.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe(observer)
    compositeDisposable.a(observer)
}

private fun UseCaseExecutor.executePagerApiCase(repository: PagerApi): io.reactivex.Single<Any> =
    when (caseIndex) {
        8 -> {
            val request = requireNotNull(request as CreatePagerUseCase.Request?)
            repository.createPager(request.createPagerDM)
                .map<Any> { pager: PagerDM -> CreatePagerUseCase.Result.Success(pager) }
                .onErrorReturn(PagerDispatcher(7, request)::apply_2)
        }
        9 -> {
            val request = requireNotNull(request as SendAPagerConversationUseCase.Request?)
            repository.sendAPagerConversation(request.pagerUUID, request.pagerConversationRequestDM)
                .map<Any> { conversation: PagerConversationDM -> SendAPagerConversationUseCase.Result.Success(conversation) }
                .onErrorReturn(PagerDispatcher(18, request)::apply_2)
        }
        else -> {
            val request = requireNotNull(request as UnassignPagerUseCase.Request?)
            repository.unassignPager(request.pagerUUID)
                .map<Any> { pager: PagerDM -> UnassignPagerUseCase.Result.Success(pager) }
                .onErrorReturn(PagerDispatcher(24, request)::apply_2)
        }
    }
