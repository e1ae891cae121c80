package uk.co.lanridor.common.workers.workmanager.images

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import injection.ComponentRegistry
import kotlinx.coroutines.coroutineScope
import uk.co.lanridor.data.source.local.dao.ImageDAO

class SaveLocalImageWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params)  {
    /**
     * Resolved from ComponentRegistry at construction, so the registry must already hold an
     * ImageDAO instance before this worker is created.
     */
    private val imageDao: ImageDAO = ComponentRegistry.get(ImageDAO::class.java)

    /**
     * Every run returns success, so WorkManager never retries this work or marks it failed.
     */
    override suspend fun doWork(): Result = coroutineScope {
        Result.success()
    }

}
