package fileviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import viewmodel.FileViewerComponent

/**
 * The video viewer's model: downloads the video, posts a failed download to [downloadResult]
 * and, on success, the local path of its copy to [videoPath]. It is itself the callback its download reports to.
 */
class VideoViewModel : ViewModel(), (Any?) -> Any? {

    private val downloadFileUseCase = FileViewerComponent.fileUseCase(1)

    val downloadResult = MutableLiveData<Any?>()
    val videoPath = MutableLiveData<String?>()

    fun downloadFile(fileId: String) {
        downloadFileUseCase.execute(DownloadFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    /** The download's outcome: the body copied to the cache and its path posted, or the error (DispatchFunction kind 9). */
    override fun invoke(result: Any?): Any? = app.conversation2.DispatchFunction(9, this).invoke(result)

    override fun onCleared() {
        downloadFileUseCase.cancel()
    }
}
