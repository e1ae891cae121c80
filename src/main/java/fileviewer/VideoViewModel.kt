package fileviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import viewmodel.FileViewerComponent

/**
 * The video viewer's model: downloads the video, posts the download's result to [downloadResult]
 * and, on success, the local path to [videoPath]. It is itself the callback its download reports to.
 */
class VideoViewModel : ViewModel(), (Any?) -> Any? {

    private val downloadFileUseCase = FileViewerComponent.fileUseCase(1)

    val downloadResult = MutableLiveData<Any?>()
    val videoPath = MutableLiveData<String?>()

    fun downloadFile(fileId: String) {
        downloadFileUseCase.execute(DownloadFileUseCase.Request(fileId), DocsResultHandler(this, 0))
    }

    override fun invoke(result: Any?): Any? {
        downloadResult.postValue(result)
        if (result is DownloadFileUseCase.Result.Success) videoPath.postValue(result.file.absolutePath)
        return Unit
    }

    override fun onCleared() {
        downloadFileUseCase.cancel()
    }
}
