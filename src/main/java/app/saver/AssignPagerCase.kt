package app.saver

import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.domain.usecases.AssignPagerUseCase
import or.UseCaseCallback

/**
 * UseCaseExecutor's case 11 (the search screen's assign-pager executor, over the search
 * PagerRepository): assigns the requested pager to the user. The work runs on io and its Result
 * reaches the callback on the main thread; any failure is its ErrorUnknown.
 */
internal fun UseCaseExecutor.executeAssignPagerCase(callback: UseCaseCallback) {
    val repository = dependency as PagerRepository
    val request = requireNotNull(request as AssignPagerUseCase.Request?)
    val result: io.reactivex.Single<Any> = repository.assignPager(request.pagerUUID)
        .map<Any> { pager -> AssignPagerUseCase.Result.Success(pager) }
        .onErrorReturn { error -> AssignPagerUseCase.Result.ErrorUnknown(error) }
    val observer = iq.d_2(CallbackConsumer(callback, caseIndex))
    result.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe(observer)
    compositeDisposable.a(observer)
}
