package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase

class ArchivedPagersViewModel(
    private val loadArchivedPagerConversationsUseCase: PagerConversationsUseCase,
    val navigator: PagerNavigator
) : ViewModel() {

  val archivedPagers = MutableLiveData<Any>()

  /**
   * The archived-pagers load is cancelled once this ViewModel is cleared.
   */
  override fun onCleared() {
    loadArchivedPagerConversationsUseCase.cancel()
  }
}
