package app.compose.content

import app.pager2.PagerViewModel
import com.ixtalia.search.domain.usecases.AssignPagerUseCase
import com.ixtalia.search.view.PagerNavigationState

/**
 * A pager assigned from the search screen opens its details (the search screen's events): its
 * holder is the user of its open shift. A failed assignment posts nothing.
 */
internal fun PagerViewModel.onFetchResult(result: Any?) {
    if (result is AssignPagerUseCase.Result.Success) {
        val pager = result.pager
        val holder = pager.shifts.lastOrNull { it.unassignedAt == 0L }?.user
        val holderName = if (holder == null) "" else "${holder.firstName} ${holder.lastName}".trim()
        events.postValue(PagerNavigationState.OpenPagerInfo(pager.uuid, pager.name, holderName, pager.description))
    }
}

/** The file viewer's progress include (its ElementToggleBinding: root and progress bar). */
internal val binding.FileViewerBindingBase.progressBar: layouts.ElementToggleBinding
    get() = viewModel

/** The PDF viewer's progress include (its ElementToggleBinding: root and progress bar). */
internal val binding.PdfViewerBindingBase.progressBar: layouts.ElementToggleBinding
    get() = viewModel
