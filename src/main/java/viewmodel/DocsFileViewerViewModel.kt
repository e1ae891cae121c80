package viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvents
import app.saver.UseCaseExecutor
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import fileviewer.DocsResultHandler
import storage.saveTo

/**
 * The document viewer's model: downloads the file and hands the web view its local URL; deletes
 * it on request. It is itself the callback its use cases report their results to.
 */
class DocsFileViewerViewModel(
    val deleteFileUseCase: UseCaseExecutor,
    val downloadFileUseCase: UseCaseExecutor,
    /** The viewer's analytics: its buttons' presses (the delete prompt logs one). */
    val fileViewMetrics: AnalyticsEvents,
) : ViewModel(), (Any?) -> Any? {

    val loading = MutableLiveData<Boolean>()
    val fileUrl = MutableLiveData<String>()

    fun getFileUrl(fileId: String) {
        loading.postValue(true)
        downloadFileUseCase.execute(DownloadFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    fun deleteFile(fileId: String) {
        loading.postValue(true)
        deleteFileUseCase.execute(DeleteFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    override fun invoke(result: Any?): Any? {
        loading.postValue(false)
        if (result is DownloadFileUseCase.Result.Success) fileUrl.postValue(Uri.fromFile(result.file.saveTo(java.io.File.createTempFile("file", null))).toString())
        return Unit
    }
}
