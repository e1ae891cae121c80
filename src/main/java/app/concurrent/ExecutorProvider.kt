package app.concurrent

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object ExecutorProvider {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun get(): Executor = CameraXExecutors.directExecutor()
}
