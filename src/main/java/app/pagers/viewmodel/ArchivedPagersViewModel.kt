/*
 * Loads archived pager conversations through a cancellable use case and turns each one into a list
 * row held in archivedPagers, the only place the rows become visible. onCleared cancels any load
 * still pending.
 */
package app.pagers.viewmodel

import com.ixtalia.pagers.domain.usecase.LoadArchivedPagerConversationsUseCase
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase

class ArchivedPagersViewModel(
    private val loadArchivedPagerConversationsUseCase: PagerConversationsUseCase,
    val navigator: PagerNavigator
) : ViewModel() {

  val archivedPagers = MutableLiveData<List<ArchivedPagerConversationUIM>>()

  /**
   * Loads the archived conversations and posts them as list rows; a failed load posts nothing.
   * The requestor's first on-call user is the pager holder.
   */
  fun loadArchivedPagers() {
    loadArchivedPagerConversationsUseCase.execute { result ->
      if (result is LoadArchivedPagerConversationsUseCase.Result.Success) {
        archivedPagers.postValue(result.pagerConversationsDM.map {
          // A conversation with an empty onCallUsers list gets -1L as the holder id rather than
          // null, so every row carries a number.
          ArchivedPagerConversationUIM(
            it.uuid, it.mimId, it.pagerUUID, it.createdAt, it.subject, it.requestor.firstName,
            it.requestor.lastName, it.requestor.role.role, it.requestor.id, it.onCallUsers.firstOrNull()?.id ?: -1L
          )
        })
      }
      Unit
    }
  }

  override fun onCleared() {
    loadArchivedPagerConversationsUseCase.cancel()
  }
}
