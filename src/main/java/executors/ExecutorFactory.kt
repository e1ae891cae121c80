package executors

import app.saver.UseCaseExecutor
import scheduling.UseCaseExecutorProvider

/** Makes a send-message presenter's upload executor (the chat attachments' upload over the file API). */
class ExecutorFactory private constructor() {

    fun createExecutor(): UseCaseExecutor = UseCaseExecutorProvider.executor

    companion object {
        @JvmStatic
        val instance = ExecutorFactory()
    }
}
