package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.saver.UseCaseExecutor

class CreatePagerViewModel(
    private val createPagerUseCase: UseCaseExecutor
) : ViewModel() {

  val pagerState = MutableLiveData<String>()

  /**
   * The create request is cancelled once this ViewModel is cleared.
   */
  override fun onCleared() {
    createPagerUseCase.cancel()
  }
}
