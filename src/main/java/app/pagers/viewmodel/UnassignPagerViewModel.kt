/*
 * Asks a cancellable use case to give up a pager, and PagerResultHandler writes the success or
 * error state into unassignState. onCleared cancels any request still pending.
 */
package app.pagers.viewmodel

import com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.saver.UseCaseExecutor

class UnassignPagerViewModel(
    private val unassignPagerUseCase: UseCaseExecutor
): ViewModel() {
    val unassignState = MutableLiveData<Any>()

    /** Gives up the pager with [pagerUUID]; the result reaches unassignState (PagerResultHandler type 5). */
    fun unassignPager(pagerUUID: String) {
        unassignPagerUseCase.execute(UnassignPagerUseCase.Request(pagerUUID), PagerResultHandler(5, this))
    }

    override fun onCleared() {
        unassignPagerUseCase.cancel()
    }
}
