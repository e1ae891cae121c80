package app.conversation2

import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import java.io.File
import java.io.InputStream

/** The downloaded body of a successful download. */
internal val DownloadFileUseCase.Result.Success.content: storage.StoredFile
    get() = file

/** Opens the downloaded body for reading. */
internal fun storage.StoredFile.openStream(): InputStream = byteStream()

/** The fragment's navigation controller. */
internal fun app.di4.SnackbarUtils.findNavController(fragment: androidx.fragment.app.Fragment): androidx.navigation.NavController =
    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)

/** The teams the advice search gained. */
internal val com.ixtalia.team.data.model.AskAdviceChangeDM.searchTeamResults
    get() = updatedTeams

/** The upload whose message the use case saves next. */
internal fun uk.co.lanridor.usecase.mim.SaveUploadFileUseCase.setRequest(request: com.ixtalia.files.domain.usecase.UploadFileUseCase.Request) {
    this.request = request
}

/** The value of a completed pending result. */
internal val futures.PendingResult.result: Any?
    get() = get()

/** The file-upload event with its user, team and advice counts, under its source ("chat"). */
internal fun app.analytics.FirebaseAnalyticsEvents.trackEvent(source: String?, userCount: Int, teamCount: Int, adviceCount: Int) =
    logFileUploaded(source, userCount, teamCount, adviceCount)

/** The app's cache folder, where a downloaded video is copied to play. */
internal val fileviewer.VideoViewModel.cacheDir: File
    get() = uk.co.lanridor.LanriDor.instance.cacheDir

/** Posts one downloaded video's outcome to the model's observers. */
internal class VideoResultEmitter(private val emit: (Any?) -> Unit) {
    fun emit(value: Any?) = emit.invoke(value)
}

/** The copied video file: its path goes to videoPath. */
internal val fileviewer.VideoViewModel.videoFile: VideoResultEmitter
    get() = VideoResultEmitter { file -> videoPath.postValue((file as File).absolutePath) }

/** A failed download: the result observers see it as an Error (the spinner stops). */
internal val fileviewer.VideoViewModel.downloadError: VideoResultEmitter
    get() = VideoResultEmitter {
        downloadResult.postValue(DownloadFileUseCase.Result.ErrorUnknown(java.io.IOException("video download failed")))
    }
