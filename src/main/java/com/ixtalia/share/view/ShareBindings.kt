package com.ixtalia.share.view

import android.view.View
import binding.FileViewerBindingBase
import binding.PdfViewerBindingBase
import layouts.ElementToggleBinding

// The viewer screens' names for their bindings' views.

/** The loading overlay (the included element_toggle frame). */
val ElementToggleBinding.loadingView: View get() = rootView

val FileViewerBindingBase.loadingLayout: ElementToggleBinding get() = viewModel

val FileViewerBindingBase.fileNameText get() = titleView

val PdfViewerBindingBase.loadingLayout: ElementToggleBinding get() = viewModel

val PdfViewerBindingBase.fileNameText get() = titleView

val PdfViewerBindingBase.pdfImageView get() = pdfView

val PdfViewerBindingBase.prevButton get() = previousButton

val PdfViewerBindingBase.navigateNextButton get() = nextButton

val PdfViewerBindingBase.pageNavigation get() = navigationLayout

/** The page view's zoom limit, under the setter name the PDF viewer calls. */
fun com.ortiz.touchview.TouchImageView.setMaxZoom(max: Float) {
    maxZoom = max
}
