package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.saver.UseCaseExecutor

class UnassignPagerViewModel(
    private val unassignPagerUseCase: UseCaseExecutor
): ViewModel() {
    /**
     * PagerResultHandler type 5 sets this to the unassigned pager or to an error.
     */
    val unassignState = MutableLiveData<Any>()

    override fun onCleared() {
        unassignPagerUseCase.cancel()
    }
}
