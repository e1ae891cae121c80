package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvents
import app.saver.UseCaseExecutor
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import fileviewer.DocsResultHandler
import java.io.File
import storage.saveTo

/**
 * The PDF viewer's model: downloads the file to show and deletes it on request. It is itself the
 * callback its use cases report their results to.
 */
class PdfFileViewerViewModel(
    val deleteFileUseCase: UseCaseExecutor,
    val downloadFileUseCase: UseCaseExecutor,
    /** The viewer's analytics: its buttons' presses (the delete prompt logs one). */
    val fileViewMetrics: AnalyticsEvents,
) : ViewModel(), (Any?) -> Any? {

    val loading = MutableLiveData<Boolean>()
    val downloadedFile = MutableLiveData<File>()
    val passwordRequired = MutableLiveData<Unit>()

    fun downloadFile(fileId: String) {
        loading.postValue(true)
        downloadFileUseCase.execute(DownloadFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    fun deleteFile(fileId: String) {
        loading.postValue(true)
        deleteFileUseCase.execute(DeleteFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    override fun invoke(result: Any?): Any? {
        loading.postValue(false)
        if (result is DownloadFileUseCase.Result.Success) downloadedFile.postValue(result.file.saveTo(File.createTempFile("file", ".pdf")))
        return Unit
    }
}
