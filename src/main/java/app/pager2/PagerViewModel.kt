package app.pager2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.saver.UseCaseExecutor
import navigation.PagerNavigator
import remoteconfig.ChatRouter

class PagerViewModel(
    val navigator: PagerNavigator,
    val assignPagerUseCase: UseCaseExecutor,
    val loadRemoteConfigurationUseCase: ChatRouter,
) : ViewModel() {

  val pagerState = MutableLiveData<Any>()
  val events = MutableLiveData<Any>()

  /**
   * Cancels assignPagerUseCase when this view model is cleared; nothing else is released here.
   */
  override fun onCleared() {
    assignPagerUseCase.cancel()
  }
}
