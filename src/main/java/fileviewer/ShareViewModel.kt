package fileviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.saver.UseCaseExecutor
import app.tracking.EventTracker
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import org.json.JSONObject
import java.io.File

/**
 * The share screen's model: uploads the shared file to the picked users and teams and posts the
 * upload's result to [shareResult]. It is itself the callback its upload reports to.
 */
class ShareViewModel(
    val uploadFileUseCase: UseCaseExecutor,
    private val tracker: EventTracker,
) : ViewModel(), (Any?) -> Any? {

    val shareResult = MutableLiveData<Any?>()

    /** Ids go to the upload comma-separated; an empty list sends none. */
    fun uploadFile(file: File, users: List<Long>, groups: List<Long>, roomIDs: List<String>) {
        val request = UploadFileUseCase.Request(
            fileData = file,
            userIds = users.joinToString(",").ifEmpty { null },
            teamIds = groups.joinToString(",").ifEmpty { null },
            adviceIds = roomIDs.joinToString(",").ifEmpty { null },
            chatType = null,
            conversationId = null,
        )
        uploadFileUseCase.execute(request, DocsResultHandler(this, 0))
    }

    fun sendAnalytics(
        eventName: String = "file_share_extension_opened",
        description: String = "File Share Extension",
    ) {
        tracker.trackEvent(JSONObject().put("description", description), eventName)
    }

    override fun invoke(result: Any?): Any? {
        shareResult.postValue(result)
        return Unit
    }

    override fun onCleared() {
        uploadFileUseCase.cancel()
    }
}
