package docsviewer

import providers.Provider2
import viewmodel.DocsFileViewerViewModel
import viewmodel.FileViewerComponent

/** The document viewer's dependencies, built on first use (after LanriDor has started). */
object DocsViewerInjector {

    val component: FileViewerComponent by lazy {
        FileViewerComponent(Provider2 {
            DocsFileViewerViewModel(
                FileViewerComponent.fileUseCase(0),
                FileViewerComponent.fileUseCase(1),
                org.koin.core.context.GlobalContext.get().get<app.analytics.AnalyticsEvents>(),
            )
        })
    }
}
