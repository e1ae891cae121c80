package filesdi

import app.saver.UseCaseExecutor
import executors.AppExecutors

/**
 * The conversation screen's file executors, in the chat presenter's slots: the first (its file
 * deletes, AppExecutors.single), the second (media downloads, AppExecutors.backgroundAndUi) and
 * the last (the meeting the chat creates, AppExecutors.sqlite).
 */
object FilesModule {
    @JvmStatic
    fun uploadExecutor(): UseCaseExecutor = AppExecutors.instance.single()

    @JvmStatic
    fun downloadExecutor(): UseCaseExecutor = AppExecutors.instance.backgroundAndUi()

    @JvmStatic
    fun previewExecutor(): UseCaseExecutor = AppExecutors.instance.sqlite()
}
