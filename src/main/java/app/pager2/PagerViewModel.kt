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

  val pagerState = androidx.lifecycle.q0_2<Any>()
  val events = MutableLiveData<Any>()

  /** The search screen's query text (SearchActivity seeds it; the search fragments observe it). */
  val query get() = pagerState
  val searchQuery get() = pagerState

  /** Each debounced change of the search field. */
  fun search(text: String) {
    pagerState.i(text)
  }

  /**
   * Cancels assignPagerUseCase when this view model is cleared; nothing else is released here.
   */
  override fun onCleared() {
    assignPagerUseCase.cancel()
  }
}
