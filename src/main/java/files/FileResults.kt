package files

/** The outcome of checking a file before upload. */
sealed interface FileCheckResult

/** The file may be uploaded. */
object FileAccepted : FileCheckResult

/** The file is refused (too large or of a refused type). */
object FileRejected : FileCheckResult

/** The result of downloading a file. */
typealias FileResult = com.ixtalia.files.domain.usecase.DownloadFileUseCase.Result
