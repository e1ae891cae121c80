package uploads

import app.saver.UseCaseExecutor
import viewmodel.FileViewerComponent

/** Hands the chat screens the executor that uploads a picked file (UseCaseExecutor kind 2, UploadFileUseCase.Request). */
class UploadProviders {

    fun uploadProvider(): UseCaseExecutor = FileViewerComponent.fileUseCase(2)

    companion object {
        @JvmField
        val instance = UploadProviders()
    }
}
