package pdfviewer

import providers.Provider2
import viewmodel.FileViewerComponent
import viewmodel.PdfFileViewerViewModel

/** The PDF viewer's dependencies, built on first use (after LanriDor has started). */
object PdfViewerInjector {

    val component: FileViewerComponent by lazy {
        FileViewerComponent(Provider2 {
            PdfFileViewerViewModel(
                FileViewerComponent.fileUseCase(0),
                FileViewerComponent.fileUseCase(1),
                org.koin.core.context.GlobalContext.get().get<app.analytics.AnalyticsEvents>(),
            )
        })
    }
}
