package sharing

import app.tracking.EventTracker
import fileviewer.ShareViewModel
import providers.Provider2
import uk.co.lanridor.LanriDor
import viewmodel.FileViewerComponent

/** The share screen's dependencies, built on first use (after LanriDor has started). */
object ShareInjector {

    val component: FileViewerComponent by lazy {
        FileViewerComponent(Provider2 {
            ShareViewModel(FileViewerComponent.fileUseCase(2), EventTracker.create(LanriDor.instance))
        })
    }
}
