package scheduling

import app.saver.UseCaseExecutor
import viewmodel.FileViewerComponent

/** The advice chat's attachment upload executor (UseCaseExecutor 2 over the backend's file API). */
object UseCaseExecutorProvider {
    val executor: UseCaseExecutor
        get() = FileViewerComponent.fileUseCase(2)
}
