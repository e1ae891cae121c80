package executors

import app.saver.UseCaseExecutor
import provision.ComponentProvider
import scheduling.UseCaseExecutorProvider
import viewmodel.FileViewerComponent

/**
 * The chat screens' use-case executors, in the order the chat presenter takes them: single (the
 * chat's file deletes, UseCaseExecutor 0), backgroundAndUi (the media downloads, 1), io (the
 * attachment uploads, 2) and sqlite (the meeting the chat creates, 3). Each call makes a new one,
 * so each screen cancels only its own.
 */
class AppExecutors private constructor() {

    fun single(): UseCaseExecutor = FileViewerComponent.fileUseCase(0)

    fun backgroundAndUi(): UseCaseExecutor = FileViewerComponent.fileUseCase(1)

    fun io(): UseCaseExecutor = UseCaseExecutorProvider.executor

    fun sqlite(): UseCaseExecutor = ComponentProvider.component.chatActionUseCase()

    companion object {
        @JvmStatic
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
