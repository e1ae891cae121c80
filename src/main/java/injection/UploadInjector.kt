package injection

import app.saver.UseCaseExecutor
import scheduling.UseCaseExecutorProvider

/** The chat upload component: the executor a chat's attachments upload on. */
object UploadInjector {
    val component: UploadInjector get() = this

    val uploadExecutor: UseCaseExecutor get() = UseCaseExecutorProvider.executor
}
