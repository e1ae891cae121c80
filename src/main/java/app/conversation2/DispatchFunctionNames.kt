package app.conversation2

import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import java.io.File
import java.io.InputStream

/** The downloaded file of a successful download. */
internal val DownloadFileUseCase.Result.Success.content: File
    get() = file

/** Opens the file for reading. */
internal fun File.openStream(): InputStream = inputStream()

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
