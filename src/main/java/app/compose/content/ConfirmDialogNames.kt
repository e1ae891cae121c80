package app.compose.content

import app.pager2.PagerViewModel

/** The result of assigning a pager goes to the search screen's events. */
internal fun PagerViewModel.onFetchResult(result: Any?) {
    events.postValue(result)
}

/** The file viewer's progress include (its ElementToggleBinding: root and progress bar). */
internal val binding.FileViewerBindingBase.progressBar: layouts.ElementToggleBinding
    get() = viewModel

/** The PDF viewer's progress include (its ElementToggleBinding: root and progress bar). */
internal val binding.PdfViewerBindingBase.progressBar: layouts.ElementToggleBinding
    get() = viewModel
