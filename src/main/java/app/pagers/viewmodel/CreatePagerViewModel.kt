/*
 * Checks a new pager's name and description, submits them and reports the outcome in one of two
 * places: the created pager goes to createdPager and every user-facing message goes to pagerState.
 * Message texts come from a StringProvider looked up in ComponentRegistry on each call, and
 * onCleared cancels any request still running.
 */
package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.PagerDM
import app.saver.UseCaseExecutor
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.usecase.CreatePagerUseCase
import nl.StringProvider
import zg.ChatIdentity
import uk.co.lanridor.R

class CreatePagerViewModel(
    private val createPagerUseCase: UseCaseExecutor
) : ViewModel() {

  val pagerState = MutableLiveData<String>()

  /** The pager once it is created. */
  val createdPager = MutableLiveData<PagerDM>()

  /**
   * Creates a pager named [name]; a blank name is refused (pagerState gets the message) and a
   * failed request's error reaches pagerState too.
   */
  fun createPager(name: String, description: String) {
    val strings = injection.ComponentRegistry.get(StringProvider::class.java) as StringProvider
    // The blank check runs on the untrimmed name, so "   " is refused, while " ops " passes and is
    // sent as "ops".
    if (name.isBlank()) {
      pagerState.value = strings.getString(R.string.create_pager_name_required)
      return
    }
    // Each Result subtype sets its own message. A result that matches none of the branches changes
    // neither LiveData.
    createPagerUseCase.execute(CreatePagerUseCase.Request(CreatePagerDM(name.trim(), description.trim()))) { result: Any? ->
      when (result) {
        is CreatePagerUseCase.Result.Success -> createdPager.value = result.pager
        is CreatePagerUseCase.Result.ErrorUnknown -> pagerState.value =
          strings.getString(uk.co.lanridor.common.error.ErrorHelper.getErrorMessageRes(result.throwable, ChatIdentity()))
        is CreatePagerUseCase.Result.Conflict -> pagerState.value = strings.getString(R.string.error_conflict)
        is CreatePagerUseCase.Result.ConnectionError -> pagerState.value = strings.getString(R.string.pager_connection_error)
      }
      Unit
    }
  }

  override fun onCleared() {
    createPagerUseCase.cancel()
  }
}
